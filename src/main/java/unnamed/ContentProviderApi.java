/*
 * Abstracts the Android ContentProvider operations: insert, query, update and delete rows
 * addressed by Uri, plus getType for a Uri's MIME type.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface ContentProviderApi {

    Uri insert(Uri uri, ContentValues values);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    int delete(Uri uri, String selection, String[] selectionArgs);

    String getType(Uri uri);
}
