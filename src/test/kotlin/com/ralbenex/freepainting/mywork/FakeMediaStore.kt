/*
 * An in-memory content provider that install() registers under the MediaStore authority. insert
 * stores a copy of the values and a cache-directory file, and routes the item URI's output and
 * input streams to that file through Robolectric's shadow resolver. Bytes written after an insert
 * can therefore be read back later. update, delete and query find rows by the id at the end of the
 * URI. query returns only _ID values, for rows whose display name equals the first selection
 * argument and whose relative path starts with the second.
 */
package com.ralbenex.freepainting.mywork

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test stand-in for the system's MediaStore provider (Robolectric has none): keeps the inserted
 * rows in memory and their bytes in files, and answers the display-name lookup.
 */
class FakeMediaStore : ContentProvider() {
    /**
     * values is the copy made at insert, so update changes this copy and not the caller's object.
     */
    class Row(val id: Long, val values: ContentValues, val file: File)

    val rows = mutableListOf<Row>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The id is the row count plus one, so the first insert gets id 1.
        val id = rows.size + 1L
        val row = Row(id, ContentValues(values), File(context!!.cacheDir, "fake-media-$id"))
        rows += row
        val itemUri = ContentUris.withAppendedId(uri, id)
        // The bytes go through Robolectric's stream registry (file descriptors don't close here).
        val resolver = shadowOf(context!!.contentResolver)
        // Each open makes a new stream on the same file: writing starts the file afresh and
        // reading starts at its beginning.
        resolver.registerOutputStreamSupplier(itemUri) { FileOutputStream(row.file) }
        resolver.registerInputStreamSupplier(itemUri) { FileInputStream(row.file) }
        return itemUri
    }

    /**
     * first throws NoSuchElementException when no row has the id, so update on an unknown URI
     * throws instead of returning 0.
     */
    private fun row(uri: Uri) = rows.first { it.id == ContentUris.parseId(uri) }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        // putAll merges the new values: keys present in values replace the stored ones and the
        // rest stay.
        row(uri).values.putAll(values)
        return 1
    }

    /**
     * Returns 1 when a row with that id was removed and 0 otherwise; the row's file stays in the
     * cache directory.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (rows.removeIf { it.id == ContentUris.parseId(uri) }) 1 else 0

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?,
    ): Cursor = MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply {
        // The selection text itself is ignored; only the positional arguments are read. A trailing
        // % is stripped so the folder acts as a prefix. With no folder argument the prefix is
        // empty and any path matches.
        val name = selectionArgs?.getOrNull(0)
        val folder = selectionArgs?.getOrNull(1)?.removeSuffix("%")
        rows.filter {
            it.values.getAsString(MediaStore.Images.Media.DISPLAY_NAME) == name &&
                it.values.getAsString(MediaStore.Images.Media.RELATIVE_PATH).orEmpty().startsWith(folder.orEmpty())
        }.forEach { addRow(arrayOf(it.id)) }
    }

    override fun getType(uri: Uri) = "image/png"

    companion object {
        /**
         * Creates the provider and registers it under MediaStore.AUTHORITY, so resolver calls on
         * media URIs reach it.
         */
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }
}
