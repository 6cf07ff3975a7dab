package eventlog

import android.util.Log
import eventsources.LogSource
import eventtypes.LogType
import org.json.JSONObject

/**
 * Logs an app event with its data; the tag is the event's source.
 */
object EventLogger {
    fun log(name: String, label: String, data: JSONObject, type: LogType, source: LogSource) {
        val message = "$type $name/$label $data"
        if (type == LogType.ERROR) Log.e(source.name, message) else Log.i(source.name, message)
    }
}
