/*
 * Checks where preferencesFile puts a DataStore file for any Context wrapper.
 */
package app.rater.datastore

import android.content.ContextWrapper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataStoreFilesTest {

    @Test
    fun resolvesUnderTheAppFilesDir() {
        val app = RuntimeEnvironment.getApplication()
        // The name is kept whole, extension included, inside a datastore folder of filesDir.
        assertEquals(File(app.filesDir, "datastore/rater.preferences_pb"),
            ContextWrapper(app).preferencesFile("rater.preferences_pb"))
    }
}
