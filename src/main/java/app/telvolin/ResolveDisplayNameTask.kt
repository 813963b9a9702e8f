package app.telvolin

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** The display name the provider gives for [uri], or null when it gives none. */
fun ResolveDisplayNameTask(context: Context, uri: Uri): String? =
    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else null
    }
