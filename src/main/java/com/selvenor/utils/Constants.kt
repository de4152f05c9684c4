/*
 * Groups compile-time constants in a companion object: event and result codes, tab selection
 * codes, server endpoints, preview dimensions and ad unit identifiers.
 */
package com.selvenor.utils

class Constants {
    companion object {
        const val EVENT_113 = 113
        const val EVENT_114 = 114
        const val RESULT_210 = 210
        const val EVENT_115 = 115
        const val EVENT_116 = 116
        const val EVENT_117 = 117
        const val RESULT_211 = 211
        const val EVENT_118 = 118
        const val RESULT_212 = 212
        const val EVENT_119 = 119
        const val EVENT_120 = 120

        /**
         * Tab codes are consecutive, so adding a tab index to TAB_SELECT_0 gives its code, for
         * example 1110 + 2 = 1112.
         */
        const val TAB_SELECT_0 = 1110
        const val TAB_SELECT_1 = 1111
        const val TAB_SELECT_2 = 1112
        const val TAB_SELECT_3 = 1113

        /**
         * The upload URLs below repeat this host in full rather than being built from it.
         */
        const val BASE_URL = "https://api.app.example"
        const val head_Url = "https://api.app.example/userimg/upload"
        const val template = "https://api.app.example/template/upload/img"
        const val userNews = "https://api.app.example/upload/user/news"

        /**
         * Width to height is 1440:1080, which is 4:3.
         */
        const val PreviewWidth = 1440
        const val PreviewHeight = 1080

        // 广告位 ID
        const val BANNER_AD = "YOUR_BANNER_AD_UNIT_ID"
        const val NATIVE_AD = "YOUR_NATIVE_AD_UNIT_ID"
        const val REWARDED_AD = "YOUR_REWARDED_AD_UNIT_ID"
        const val APP_OPEN_AD = "YOUR_APP_OPEN_AD_UNIT_ID"
    }
}
