/*
 * Defines a Room row and Parcelable for a script: its list columns go through StringListConverter,
 * and its key-value storage is kept as JSON text in storageStr. The storage getter parses that
 * text on each read, while putStorage and removeStorageKey parse it, change one key and write the
 * whole object back. The requires and resources lists are marked @Ignore, so they are not stored
 * in the table; they are also outside the constructor, so they are not parcelized.
 */
package app.bellatra.browser.main.common.database.entities.gm

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.bellatra.browser.main.common.database.entities.gm.convert.StringListConverter
import java.util.ArrayList
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

@Entity(
    tableName = "greasy_monkey_script", indices = [
        Index(value = ["id"], unique = true),
    ]
)
@TypeConverters(
    StringListConverter::class,

    )
@Keep
@Parcelize
data class GreasyMonkeyScript(
    @PrimaryKey
    var id: String = "",
    @ColumnInfo(defaultValue = "")
    var name: String = "",
    @ColumnInfo(defaultValue = "")
    var nameSpace: String = "",
    var description: String = "",
    var downloadUrl: String = "",
    var updateUrl: String = "",
    var installUrl: String = "",
    var icon: String = "",
    var runAt: String = "",
    var version: String = "",
    var matches: List<String> = emptyList(),
    var grants: List<String> = emptyList(),
    var includes: List<String> = emptyList(),
    var excludes: List<String> = emptyList(),
    var storageStr: String = "",
    var code: String = "",
    var meta: String = "",

    var requiresStrList: List<String> = emptyList(),
    var resourcesStrList: List<String> = emptyList(),
    var isEnable: Boolean = true,
) : Parcelable {
    /**
     * Being a body property, this is also left out of the generated equals and out of hashCode.
     */
    @Ignore
    var requires: MutableList<ScriptRequire> = ArrayList()

    @Ignore
    var resources: MutableList<ScriptResource> = ArrayList()


    /** Parsed storage JSON; an empty object if [storageStr] cannot be parsed. */
    val storage: JSONObject
        get() = kotlin.runCatching {
            // A new object is built on every read, so changing the returned JSONObject never
            // changes storageStr; use putStorage for that.
            JSONObject(storageStr)
        }.getOrElse {
            JSONObject()
        }

    /**
     * Mixes every constructor property in declaration order with the usual multiplier of 31, which
     * is the same set the data-class equals compares; requires and resources are not included.
     */
    override fun hashCode(): Int {
        var result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + nameSpace.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + downloadUrl.hashCode();
        result = 31 * result + updateUrl.hashCode();
        result = 31 * result + installUrl.hashCode();
        result = 31 * result + icon.hashCode();
        result = 31 * result + runAt.hashCode();
        result = 31 * result + version.hashCode();

        result = 31 * result + matches.hashCode();
        result = 31 * result + grants.hashCode();
        result = 31 * result + includes.hashCode();
        result = 31 * result + excludes.hashCode();
        result = 31 * result + storageStr.hashCode();
        result = 31 * result + code.hashCode();
        result = 31 * result + meta.hashCode();
        result = 31 * result + requiresStrList.hashCode()
        result = 31 * result + resourcesStrList.hashCode()
        result = 31 * result + isEnable.hashCode();
        return result;
    }

    @Throws(JSONException::class)
    fun putStorage(key: String?, value: Any?) {
        // Text that is not a JSON object makes this constructor throw JSONException, so storageStr
        // is left unchanged and the caller must handle the error.
        val json = JSONObject(storageStr)
        json.put(key, value)
        storageStr = json.toString()
    }

    fun removeStorageKey(key: String?) {
        // Any parse failure is swallowed here, so storageStr that cannot be parsed stays as it is
        // and no error reaches the caller.
        kotlin.runCatching {
            val json = JSONObject(storageStr)
            json.remove(key)
            storageStr = json.toString()
        }
    }


}
