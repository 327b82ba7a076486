/*
 * Converts the version-check JSON object to and from VersionCheck. fromJson walks the object's
 * keys once, matches each against a fixed option table, and hands the value to a shared Boolean or
 * String adapter. toJson writes all five keys back in that same order. Both methods rely on
 * adapters built once in the constructor from the Moshi instance passed in.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VersionCheckJsonAdapter(moshi: Moshi) : JsonAdapter<VersionCheck>() {

    /**
     * selectName returns each name's position in this list, so the order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("allow_access", "update_available", "title", "body", "url")

    /**
     * One nullable adapter serves both Boolean fields; the last argument only names the field in
     * error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "allow_access")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")

    override fun fromJson(jsonReader: JsonReader): VersionCheck {
        var allowAccess: Boolean? = null
        var updateAvailable: Boolean? = null
        var title: String? = null
        var body: String? = null
        var url: String? = null
        jsonReader.beginObject()
        // Keys may come in any order, and a repeated key overwrites the earlier value. A missing
        // key leaves its variable null. For example, {"allow_access": true, "extra": 1} yields
        // VersionCheck(true, null, null, null, null), with extra skipped by the -1 branch.
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(this.options)) {
                0 -> allowAccess = this.nullableBooleanAdapter.fromJson(jsonReader)
                1 -> updateAvailable = this.nullableBooleanAdapter.fromJson(jsonReader)
                2 -> title = this.nullableStringAdapter.fromJson(jsonReader)
                3 -> body = this.nullableStringAdapter.fromJson(jsonReader)
                4 -> url = this.nullableStringAdapter.fromJson(jsonReader)
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()

        return VersionCheck(allowAccess, updateAvailable, title, body, url)
    }

    override fun toJson(jsonWriter: JsonWriter, versionCheck: VersionCheck?) {
        // A null VersionCheck is refused rather than written as JSON null.
        if (versionCheck == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("allow_access")
        this.nullableBooleanAdapter.toJson(jsonWriter, versionCheck.allow_access)
        jsonWriter.name("update_available")
        this.nullableBooleanAdapter.toJson(jsonWriter, versionCheck.update_available)
        jsonWriter.name("title")
        this.nullableStringAdapter.toJson(jsonWriter, versionCheck.title)
        jsonWriter.name("body")
        this.nullableStringAdapter.toJson(jsonWriter, versionCheck.body)
        jsonWriter.name("url")
        this.nullableStringAdapter.toJson(jsonWriter, versionCheck.url)
        jsonWriter.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(VersionCheck)"
}
