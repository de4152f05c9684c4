package com.selvenor.base

import androidx.multidex.MultiDexApplication

import com.selvenor.permissions.PermissionInterceptor

import s0.o_2

class BaseApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        mContext = this
        o_2.e = PermissionInterceptor()
    }

    companion object {
        private lateinit var mContext: BaseApplication

        /**
         * Calling this before onCreate has assigned mContext throws, since the lateinit field is
         * still unset.
         */
        @JvmStatic
        fun getContext(): BaseApplication {
            return mContext
        }
    }
}
