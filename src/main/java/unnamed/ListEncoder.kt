/*
 * Turns a list into one line of text and back; decode reverses encode.
 */
package unnamed

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** A list as Base64 of its Java serialization. */
class ListEncoder {
    fun encode(list: List<*>): String {
        val bytes = ByteArrayOutputStream()
        // ArrayList is serializable, so any list type can be written; elements must be
        // serializable too.
        ObjectOutputStream(bytes).use { it.writeObject(ArrayList(list)) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    fun decode(text: String): List<*> =
        ObjectInputStream(Base64.decode(text, Base64.NO_WRAP).inputStream()).use { it.readObject() as List<*> }
}
