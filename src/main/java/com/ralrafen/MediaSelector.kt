/*
 * Entry point of a fluent media-picking builder. from(...) wraps the caller's activity or fragment
 * in weak references, and choose(...) hands a MIME-type set and the exclusivity flag to a new
 * SelectionCreator. The companion's obtain* helpers read the outcome back out of a result Intent
 * under fixed extra keys, returning null or false when an extra is missing.
 */
package com.ralrafen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Fluent API for building media select specification.
 */
class MediaSelector internal constructor(activity: Activity?, fragment: Fragment? = null) {
    /**
     * Weak references keep this builder from holding the activity or fragment alive. The getters
     * return null once they are collected.
     */
    private val activityRef: WeakReference<Activity>
    private val fragmentRef: WeakReference<Fragment>?

    /**
     * Start to build Matisse specification
     *
     * @param mimeTypes MIME type set you wish to select.
     * @return creator for fluent API.
     */
    fun choose(mimeTypes: Set<MimeType>): SelectionCreator {
        // Same as the two-argument choose with mediaTypeExclusive set to true.
        return choose(mimeTypes, true)
    }

    /**
     * Start to build Matisse specification
     *
     * @param mimeTypes          MIME type set you wish to select.
     * @param mediaTypeExclusive Whether can choose images and videos at the same time during an picking.
     * @return creator for fluent API.
     */
    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean): SelectionCreator {
        // Each call creates a new SelectionCreator and passes mediaTypeExclusive through
        // unchanged.
        return SelectionCreator(this, mimeTypes, mediaTypeExclusive)
    }

    /**
     * Returns null when the builder was made with a null activity or the activity has been
     * garbage-collected, so callers must check it before use.
     */
    val activity: Activity?
        get() = activityRef.get()
    /**
     * Returns null for activity-only builders and once the fragment has been collected.
     */
    val fragment: Fragment?
        get() = fragmentRef?.get()

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    private constructor(fragment: Fragment) : this(fragment.requireActivity(), fragment)

    /**
     * Holds the static entry points and result readers. from(...) is the way to get a builder
     * outside the module, because the primary constructor is internal and the fragment constructor
     * is private.
     */
    companion object {
        /**
         * Entry method to Matisse, but class needs to impl [Activity].
         *
         * @param activity Activity instance.
         * @return builder instance.
         */
        fun from(activity: Activity?): MediaSelector {
            // A null activity is accepted and yields a builder whose activity getter returns null.
            return MediaSelector(activity)
        }

        /**
         * Entry method to Matisse, but class needs to impl [Fragment].
         *
         * @param fragment Fragment instance.
         * @return builder instance.
         */
        fun from(fragment: Fragment): MediaSelector {
            // Resolves the activity immediately through the private constructor and stores the
            // fragment alongside it.
            return MediaSelector(fragment)
        }

        fun obtainOutputUri(intent: Intent?): Uri? {
            // Returns null when the intent is null or carries no output Uri.
            return intent?.getParcelableExtra("com.ralrafen.OutputUri")
        }

        /**
         * Obtain user's selected original state.
         *
         * @param data Result intent.
         * @return Whether user selected original.
         */
        fun obtainOriginalState(data: Intent): Boolean {
            // Defaults to false when the extra is absent.
            return data.getBooleanExtra("extra_result_original_enable", false)
        }

        /**
         * Obtain ids of the selected items.
         *
         * @param data Result intent.
         * @return Ids of selected items.
         */
        fun obtainSelectedIds(data: Intent): List<String>? {
            // Null when the result intent carries no id list.
            return data.getStringArrayListExtra("extra_result_selection_id")
        }

        /**
         * Obtain result data after user's selecting media items.
         *
         * @param data Result intent.
         * @return User's selected media items' Uri.
         */
        fun obtainResult(data: Intent): List<Uri>? {
            // Reads the Uri list stored under extra_result_selection and returns null when the
            // intent has none.
            return data.getParcelableArrayListExtra("extra_result_selection")
        }
    }

    init {
        // activity may be null here, and the reference then only ever yields null.
        activityRef = WeakReference(activity)
        // The reference object always exists; it wraps null for activity-only builders, so
        // fragment returns null.
        fragmentRef = WeakReference(fragment)
    }
}
