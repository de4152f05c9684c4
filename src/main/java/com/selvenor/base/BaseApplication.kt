/*
 * Stores the running application in a static field and installs a permission interceptor with
 * XXPermissions during onCreate.
 */
package com.selvenor.base

import androidx.multidex.MultiDexApplication

import com.selvenor.permissions.PermissionInterceptor

import com.hjq.permissions.XXPermissions

open class BaseApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        mContext = this
        XXPermissions.setInterceptor(PermissionInterceptor())
    }

    companion object {
        /**
         * Accessing this before onCreate has run throws UninitializedPropertyAccessException.
         */
        private lateinit var mContext: BaseApplication

        @JvmStatic
        fun getContext(): BaseApplication {
            return mContext
        }
    }
}
