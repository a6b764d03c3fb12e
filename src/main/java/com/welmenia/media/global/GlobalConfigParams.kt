/*
 * Holds the application-wide flags and text values as read-only properties, built either directly
 * or through the nested Builder. BaseApplication keeps the instance that its GlobalConfigFactory
 * implementation returns.
 */
package com.welmenia.media.global

/**
 * 全局配置
 */
class GlobalConfigParams(
    val tenant: String?,
    val isAuthWeibo: Boolean,
    val useOneKeyLogin: Boolean,
    val isListenNewsEnable: Boolean,
    val sobeyTrackEnable: Boolean,
    val v3TrackEnable: Boolean,
    val copyright: String?,
    val licenseNumber: String?,
    val programLicenseNumber: String?,
    val icpNumber: String?,
) {

    /**
     * Starts with every flag false and every text null; each setter returns the same builder so
     * calls chain, and any value left unset keeps its default.
     */
    class Builder {
        private var tenant: String? = null
        private var isAuthWeibo = false
        private var useOneKeyLogin = false
        private var isListenNewsEnable = false
        private var sobeyTrackEnable = false
        private var v3TrackEnable = false
        private var copyright: String? = null
        private var licenseNumber: String? = null
        private var programLicenseNumber: String? = null
        private var icpNumber: String? = null

        /**
         * The String setters take non-null values, so a built field is null only when its setter
         * was never called.
         */
        fun tenant(tenant: String) = apply { this.tenant = tenant }

        fun isAuthWeibo(isAuthWeibo: Boolean) = apply { this.isAuthWeibo = isAuthWeibo }

        fun useOneKeyLogin(useOneKeyLogin: Boolean) = apply { this.useOneKeyLogin = useOneKeyLogin }

        fun isListenNewsEnable(isListenNewsEnable: Boolean) = apply { this.isListenNewsEnable = isListenNewsEnable }

        fun sobeyTrackEnable(sobeyTrackEnable: Boolean) = apply { this.sobeyTrackEnable = sobeyTrackEnable }

        fun v3TrackEnable(v3TrackEnable: Boolean) = apply { this.v3TrackEnable = v3TrackEnable }

        fun setCopyright(copyright: String) = apply { this.copyright = copyright }

        fun setLicenseNumber(licenseNumber: String) = apply { this.licenseNumber = licenseNumber }

        fun setProgramLicenseNumber(programLicenseNumber: String) =
            apply { this.programLicenseNumber = programLicenseNumber }

        fun setICPNumber(icpNumber: String) = apply { this.icpNumber = icpNumber }

        /**
         * Passes the current values by position; the builder stays usable, and changing it later
         * leaves instances already built unchanged.
         */
        fun build() = GlobalConfigParams(
            tenant,
            isAuthWeibo,
            useOneKeyLogin,
            isListenNewsEnable,
            sobeyTrackEnable,
            v3TrackEnable,
            copyright,
            licenseNumber,
            programLicenseNumber,
            icpNumber,
        )
    }

}
