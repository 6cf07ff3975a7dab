/*
 * Launches the app's launcher activity under Robolectric and waits until the first page of reels
 * has loaded. It then prints the texts visible on screen and saves a PNG of the whole window.
 */
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import testing.BackendTest
import java.io.File

/**
 * Starts the app as its users would (README: `mvn -B test -Dtest=StartApp`): the manifest's launcher
 * activity on the backend stand-in; prints the texts on screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : BackendTest() {
    /**
     * Lists a view and all its descendants depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        val root = activity.window.decorView
        await("the first page of reels") {
            // Yields the list only when exactly one RecyclerView has rows and every image inside
            // it has a drawable, so the wait lasts until pictures are loaded too.
            views(root).filterIsInstance<RecyclerView>().singleOrNull { it.childCount > 0 }
                ?.takeIf { list -> views(list).filterIsInstance<ImageView>().all { it.drawable != null } }
        }
        // isShown checks that the view and all its ancestors are visible; getGlobalVisibleRect is
        // false when no part of the view is on screen.
        views(root).filterIsInstance<TextView>().filter { it.isShown && it.getGlobalVisibleRect(Rect()) }.forEach { println("ON SCREEN: ${it.text}") }
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT: target/start.png")
    }
}
