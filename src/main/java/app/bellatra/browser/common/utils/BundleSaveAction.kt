/*
 * An Rx Action that marshals the bundle into a parcel and writes the bytes over
 * SAVED_WINDOWS.parcel in the app's files directory.
 */
package app.bellatra.browser.common.utils

import android.content.Context
import android.os.Bundle
import android.os.Parcel

import io.reactivex.rxjava3.functions.Action

import java.io.File
import java.io.FileOutputStream

/**
 * Writes bundle, marshalled, to the file WindowBundleStore.recover reads the open windows from.
 */
class BundleSaveAction(private val context: Context, private val bundle: Bundle) : Action {

    override fun run() {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            FileOutputStream(File(context.filesDir, "SAVED_WINDOWS.parcel")).use {
                it.write(parcel.marshall())
            }
        } finally {
            // The parcel is recycled even when the write fails, and the write error still reaches
            // the caller of run.
            parcel.recycle()
        }
    }
}
