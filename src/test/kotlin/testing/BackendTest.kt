package testing

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import backend.BackendStub
import com.qualaro.model.AppConfig
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in on a free loopback port and points the app's base-URL setting at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    lateinit var backend: BackendStub
    val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = BackendStub().start()
        AppConfig.baseUrl = backend.url
    }

    @After
    fun stopBackend() = backend.stop()

    fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** Runs the main looper until value gives something. */
    fun <T> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Starts a call with its success and error callbacks and waits for the one that runs. */
    fun <T> answer(start: (onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) -> Unit): Result<T> {
        var outcome: Result<T>? = null
        start({ outcome = Result.success(it) }, { outcome = Result.failure(it) })
        return await("an answer") { outcome }
    }
}
