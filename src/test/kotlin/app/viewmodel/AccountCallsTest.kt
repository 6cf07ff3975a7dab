/*
 * Drives the login, notification, password-reset and analytics view models against the backend
 * from BackendTest. answer hands each call an ok and an error callback and yields a Result, status
 * reads the HTTP code of a failure, and offline() cuts the network for the calls after it.
 */
package app.viewmodel

import com.qualaro.model.AppConstants.APP_ID
import factory.ViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import request.LoginWithEmailRequest
import request.LoginWithPhoneRequest
import request.OtpVerifyRequest
import retrofit2.HttpException
import testing.BackendTest

class AccountCallsTest : BackendTest() {
    private fun <T : androidx.lifecycle.ViewModel> create(type: Class<T>) = ViewModelFactory(app).create(type)

    /**
     * Fails with a cast error when the result succeeded, or when it failed with something other
     * than HttpException.
     */
    private fun status(result: Result<*>) = (result.exceptionOrNull() as HttpException).code()

    @Test
    fun loginByEmailByPhoneAndOtp() {
        val login = create(LoginViewModel::class.java)
        assertEquals("Ada", answer { ok, error -> login.loginWithEmail(LoginWithEmailRequest("ada@example.com", "lovelace1"), ok, error) }.getOrThrow().name)
        // A wrong password comes back as HTTP 401.
        assertEquals(401, status(answer { ok, error -> login.loginWithEmail(LoginWithEmailRequest("ada@example.com", "wrong"), ok, error) }))

        assertEquals("otp_sent", answer { ok, error -> login.loginWithPhone(LoginWithPhoneRequest("+15550100"), ok, error) }.getOrThrow().status)
        assertEquals(401, status(answer { ok, error -> login.verifyOtp(OtpVerifyRequest("+15550100", "bad"), ok, error) }))
        // The backend keeps the code it issued for each phone; getValue throws unless the phone
        // sign-in above ran first.
        val otp = backend.otps.getValue("+15550100")
        assertEquals("success", answer { ok, error -> login.verifyOtp(OtpVerifyRequest("+15550100", otp), ok, error) }.getOrThrow().status)

        offline()
        val offline = answer { ok, error -> login.loginWithPhone(LoginWithPhoneRequest("+15550100"), ok, error) }
        // Offline failures reach the error block with this fixed message instead of an HTTP code.
        assertEquals("NO INTERNET CONNECTION", offline.exceptionOrNull()!!.message)
    }

    @Test
    fun firstOpenRegistrationLogsItsFailures() {
        val notifications = create(NotificationViewModel::class.java)
        val answered = answer { ok, error -> notifications.sendNotification("1765929600000", APP_ID, ok, error) }.getOrThrow()
        assertEquals("Linen shirt is back", answered.notifications.first().title)
        // The backend records the first-open time as a number, so a string that does not parse is
        // rejected with 400 below.
        assertEquals(listOf(1765929600000), backend.firstOpens)

        assertEquals(400, status(answer { ok, error -> notifications.sendNotification("today", APP_ID, ok, error) }))
        // single() also fails if the notification tag got more or fewer than one log entry.
        assertTrue(ShadowLog.getLogsForTag("notification").single().msg.startsWith("notifications: HTTP 400"))
    }

    @Test
    fun passwordResetGoesToTheStorefront() {
        val reset = create(PasswordResetViewModel::class.java)
        answer<Any?> { ok, error -> reset.resetPassword("ada@example.com", ok, { error(Throwable(it)) }) }.getOrThrow()
        // Reset counts as done when the backend has received the request for that email.
        assertEquals(listOf("ada@example.com"), backend.recoverRequests)

        assertEquals("Could not find customer", answer<Any?> { ok, error -> reset.resetPassword("eve@example.com", ok, { error(Throwable(it)) }) }.exceptionOrNull()!!.message)
        assertTrue(ShadowLog.getLogsForTag("SHOPIFY_SDK").single().msg.contains("Could not find customer"))

        offline()
        val offline = answer<Any?> { ok, error -> reset.resetPassword("ada@example.com", ok, { error(Throwable(it)) }) }
        // Here the text reaching the error block starts with the throwable's class name, unlike in
        // the login calls.
        assertEquals("java.lang.Throwable: NO INTERNET CONNECTION", offline.exceptionOrNull()!!.message)
    }

    @Test
    fun analyticsCountWhatTheBackendSaw() {
        val analytics = create(AppAnalyticsViewModel::class.java)
        // The single sign-in here is what makes logins equal 1 below.
        answer { ok, error -> create(LoginViewModel::class.java).loginWithEmail(LoginWithEmailRequest("bob@example.com", "builder2"), ok, error) }
        val counts = answer { ok, error -> analytics.fetchAppAnalytics(APP_ID, ok, error) }.getOrThrow()
        assertEquals(1, counts.logins)
        assertEquals(14, counts.reviews)

        val push = answer { ok, error -> analytics.fetchPushAnalytics(APP_ID, "2", ok, error) }.getOrThrow()
        assertEquals(listOf("Scarf season"), push.notifications.map { it.title })
        assertEquals(30, push.opened)
        // A non-numeric second argument is rejected with 400.
        assertEquals(400, status(answer { ok, error -> analytics.fetchPushAnalytics(APP_ID, "second", ok, error) }))
    }
}
