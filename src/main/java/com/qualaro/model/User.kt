/*
 * Builds a fresh User on each call from the private "user" preferences; if no email is stored, the
 * email is null.
 */
package com.qualaro.model

import android.content.Context
import com.qualaro.robin.kotlin.MyApplication

/**
 * The signed-in customer, kept in the "user" preferences.
 */
class User(val email: String?) {
    companion object {
        @JvmStatic
        fun getCurrentUser(): User {
            val preferences = MyApplication.instance.getSharedPreferences("user", Context.MODE_PRIVATE)
            return User(preferences.getString("email", null))
        }
    }
}
