/*
 * Builds the path of a named file inside the datastore folder of the app's files directory.
 */
package app.rater.datastore

import android.content.Context
import java.io.File

fun Context.preferencesFile(fileName: String): File = File(applicationContext.filesDir, "datastore/$fileName")
