/*
 * Converts a MenuGroup to and from a JSON object whose keys are capitalised field names. fromJson
 * reads keys in any order into local variables using per-type child adapters, skips unknown keys,
 * and builds the object once the JSON object closes. toJson writes all eight keys in a fixed order
 * with the same child adapters. A missing MenuGroupItems key sends construction through a
 * reflective constructor that supplies a default, and that constructor is looked up once and
 * cached in constructorRef.
 */
package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuGroupJsonAdapter(moshi: Moshi) : JsonAdapter<MenuGroup>() {
    /**
     * Each name's position here is the branch number that selectName returns in fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name", "Title",
        "Position", "Description", "IconType", "SectionId", "MenuGroupItems")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "Id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "Name")

    /**
     * Title, Description and IconType share this adapter, and fromJson stores their null results
     * as they are; Name and SectionId go through stringAdapter and throw on null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "Title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "Position")

    private val listOfMenuGroupItemAdapter: JsonAdapter<List<MenuGroupItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MenuGroupItem::class.java), emptySet(),
        "MenuGroupItems")

    /**
     * Caches the defaults constructor. It is volatile so one thread's lookup is visible to others,
     * and a race between threads at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MenuGroup>? = null

    override fun fromJson(reader: JsonReader): MenuGroup {
        var id: Int? = null
        var name: String? = null
        var title: String? = null
        var position: Long? = null
        var description: String? = null
        var iconType: String? = null
        var sectionId: String? = null
        var menuGroupItems: List<MenuGroupItem>? = null
        // Bit mask of parameters still at their default. It starts as all ones (-1), and reading
        // MenuGroupItems clears bit 7 (value 128): -1 and 0xffffff7f gives 0xffffff7f.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites the earlier value. An explicit null for a
                // required field throws unexpectedNull here, while an absent key is reported only
                // after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Id", "Id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Name", "Name", reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> position = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Position", "Position", reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> iconType = nullableStringAdapter.fromJson(reader)
                6 -> sectionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("SectionId", "SectionId", reader)
                7 -> {
                    menuGroupItems = listOfMenuGroupItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("MenuGroupItems", "MenuGroupItems", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xffffff7f means MenuGroupItems was read, so the plain constructor gets
        // every value. The cast cannot meet null because branch 7 throws on null.
        if (mask0 == 0xffffff7f.toInt()) {
            // All parameters with defaults are present.
            return MenuGroup(
                id = id ?: throw Util.missingProperty("Id", "Id", reader),
                name = name ?: throw Util.missingProperty("Name", "Name", reader),
                title = title,
                position = position ?: throw Util.missingProperty("Position", "Position", reader),
                description = description,
                iconType = iconType,
                sectionId = sectionId ?: throw Util.missingProperty("SectionId", "SectionId", reader),
                menuGroupItems = menuGroupItems as List<MenuGroupItem>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up).
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            MenuGroup::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Here mask0 is still -1, so menuGroupItems goes in as null and the set bit 7 tells
            // the constructor to use that parameter's default. Required fields still throw
            // missingProperty when absent.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("Id", "Id", reader),
                name ?: throw Util.missingProperty("Name", "Name", reader),
                title,
                position ?: throw Util.missingProperty("Position", "Position", reader),
                description,
                iconType,
                sectionId ?: throw Util.missingProperty("SectionId", "SectionId", reader),
                menuGroupItems,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MenuGroup?) {
        // This adapter rejects a null MenuGroup; callers that need null output wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the same spellings as options, so a written object reads back through fromJson.
        writer.beginObject()
        writer.name("Id")
        intAdapter.toJson(writer, value_.id)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("Position")
        longAdapter.toJson(writer, value_.position)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("IconType")
        nullableStringAdapter.toJson(writer, value_.iconType)
        writer.name("SectionId")
        stringAdapter.toJson(writer, value_.sectionId)
        writer.name("MenuGroupItems")
        listOfMenuGroupItemAdapter.toJson(writer, value_.menuGroupItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "MenuGroup" + ')'
}
