/*
 * Models a catalog entry that Gson maps to and from JSON, and checks incoming JSON before it is
 * bound. The nested factory takes over Gson handling for this type: reading buffers the input as a
 * JsonElement, runs the companion's validateJsonElement on it, and only then lets Gson's delegate
 * adapter build the object. Writing goes the other way, from the delegate's JSON tree to the
 * element adapter's output. The validator reads the companion's required-field set, so changing
 * that set changes what every read demands.
 */
package com.garnetec.vouch.sdk.api.model

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.UUID

/**
 * Catalog item details
 */
data class CatalogDataSource(

    @SerializedName("id") 
    val id: UUID,

    @SerializedName("category") 
    val category: String,

    @SerializedName("type") 
    val type: String,

    @SerializedName("geography") 
    val geography: String,

    @SerializedName("platformName") 
    val platformName: String,

    @SerializedName("name") 
    val name: String,

    @SerializedName("description") 
    val description: String,

    @SerializedName("inputs") 
    val inputs: kotlin.collections.List<ProofRequestInput>,

    @SerializedName("mobileOnly") 
    val mobileOnly: Boolean,

    @SerializedName("status") 
    val status: CatalogDataSource.Status? = null,

    @SerializedName("logo") 
    val logo: String? = null

) {


    /**
     * 
     * Values: Draft, Publishing, Releasing, Available, Deleted
     */
    enum class Status(val value: String) {
        /**
         * Each constant's value matches both its name and its SerializedName, so the string
         * validateJsonElement accepts for status is the same one Gson maps to the constant.
         */
        @SerializedName(value = "Draft") Draft("Draft"),
        @SerializedName(value = "Publishing") Publishing("Publishing"),
        @SerializedName(value = "Releasing") Releasing("Releasing"),
        @SerializedName(value = "Available") Available("Available"),
        @SerializedName(value = "Deleted") Deleted("Deleted");
    }


	/**
	 * Gson uses this only once it is registered on a GsonBuilder; create returns null for
	 * unrelated types so Gson goes on to its other factories.
	 */
	class CustomTypeAdapterFactory : TypeAdapterFactory {
        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            if (!CatalogDataSource::class.java.isAssignableFrom(type.rawType)) {
                return null
            }
            val elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Passing this factory as the skip argument makes Gson return the next adapter in
            // line, normally the reflective one, rather than this factory's adapter again, which
            // would recurse without end.
            val thisAdapter = gson.getDelegateAdapter(this, TypeToken.get(CatalogDataSource::class.java))

            // validates the JSON tree before handing it to the delegate adapter
            val adapter = object : TypeAdapter<CatalogDataSource>() {
				// Output does not go through validateJsonElement; the delegate builds a JSON
				// object tree and the element adapter streams it out.
				override fun write(out: JsonWriter, value: CatalogDataSource) {
					val validatedValue = thisAdapter.toJsonTree(value).asJsonObject
					elementAdapter.write(out, validatedValue)
				}

				// The whole value is read into a tree first so it can be checked as a unit;
				// nothing is bound if validation throws.
				override fun read(jsonReader: JsonReader): CatalogDataSource {
					val jsonElement = elementAdapter.read(jsonReader)
					validateJsonElement(jsonElement)
					return thisAdapter.fromJsonTree(jsonElement)
				}

            }.nullSafe()

            // The unchecked cast matches the type check at the top. Because nullSafe wraps the
            // adapter, a JSON null reads as null and a null value writes as JSON null without
            // reaching read or write.
            return adapter as TypeAdapter<T>
        }
    }

    /**
     * Both field sets are public mutable vars shared by every caller of validateJsonElement.
     */
    companion object {
        @SuppressLint("DefaultLocale")
        fun validateJsonElement(jsonElement: JsonElement?) {
            // check if the required members are missing from the JSON tree
            if (Companion.openapiRequiredFields.isNotEmpty()) { // has required fields but JSON element is missing
                // This null check runs only while the required set is non-empty; with an empty
                // set, a null element reaches the non-null assertion further down and throws
                // NullPointerException there.
                if (jsonElement == null) {
                    throw IllegalArgumentException(String.format("The required field(s) %s in CatalogDataSource is not found in the empty JSON string", Companion.openapiRequiredFields.toString())
                    )
                }
                for (requiredField in Companion.openapiRequiredFields) {
                    // A missing member returns null here, but a member sent as JSON null does not,
                    // so {"id": null, ...} passes this loop and fails the primitive check on id
                    // below. A non-object element, such as an array, makes asJsonObject throw
                    // IllegalStateException.
                    if (jsonElement.asJsonObject[requiredField] == null) {
                        throw IllegalArgumentException(String.format("The required field `%s` is not found in the JSON string: %s", requiredField, jsonElement.toString())
                        )
                    }
                }
            }
            val jsonObj = jsonElement!!.asJsonObject
            // ensure the json data is a primitive type
            if (!jsonObj["id"].isJsonPrimitive) {
                // A primitive check also accepts numbers and booleans, so "id": 5 passes here;
                // turning id into a UUID happens in the delegate's fromJsonTree.
                throw IllegalArgumentException(String.format("Expected the field `id` to be a primitive type in the JSON string but got `%s`", jsonObj["id"].toString())
                )
            }
            // ensure the json data is a primitive type
            if (!jsonObj["category"].isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `category` to be a primitive type in the JSON string but got `%s`", jsonObj["category"].toString())
                )
            }
            // ensure the json data is a primitive type
            if (!jsonObj["type"].isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `type` to be a primitive type in the JSON string but got `%s`", jsonObj["type"].toString())
                )
            }
            // ensure the json data is a primitive type
            if (!jsonObj["geography"].isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `geography` to be a primitive type in the JSON string but got `%s`", jsonObj["geography"].toString())
                )
            }
            // ensure the json data is a primitive type
            if (!jsonObj["platformName"].isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `platformName` to be a primitive type in the JSON string but got `%s`", jsonObj["platformName"].toString())
                )
            }
            // ensure the json data is a primitive type
            if (!jsonObj["name"].isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `name` to be a primitive type in the JSON string but got `%s`", jsonObj["name"].toString())
                )
            }
            // ensure the json data is a primitive type
            if (!jsonObj["description"].isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `description` to be a primitive type in the JSON string but got `%s`", jsonObj["description"].toString())
                )
            }
            // ensure the json data is an array
            if (!jsonObj["inputs"].isJsonArray) {
                throw IllegalArgumentException(String.format("Expected the field `inputs` to be an array in the JSON string but got `%s`", jsonObj["inputs"].toString())
                )
            }
            // validate the required field `inputs` (array)
            val jsonArrayinputs = jsonObj.getAsJsonArray("inputs")
            // Each element is checked by ProofRequestInput's own validator. An empty inputs array
            // gives the range 0..-1, so the loop runs zero times and passes.
            for (i in 0 .. jsonArrayinputs.size() - 1) {
                ProofRequestInput.validateJsonElement(jsonArrayinputs.get(i))
            }
            // validate the optional field `status`
            if (jsonObj.get("status") != null && !jsonObj.get("status").isJsonNull && !jsonObj["status"].isJsonPrimitive) {
                throw IllegalArgumentException(String.format("Expected the field `status` to be a primitive type in the JSON string but got `%s`", jsonObj["status"].toString())
                )
            }
            // ensure the field `status` holds a valid `Status` value
            if (jsonObj.get("status") != null && !jsonObj.get("status").isJsonNull && Status.values().none { it -> it.value == jsonObj["status"].asString }) {
                // The match against Status values is case-sensitive: "Available" passes,
                // "available" throws. A numeric status such as 3 gives asString "3", which matches
                // nothing and throws.
                throw IllegalArgumentException(String.format("Expected the field `status` to be valid `Status` enum value in the JSON string but got `%s`", jsonObj["status"].toString())
                )
            }
            // validate the optional field `logo`
            if (jsonObj.get("logo") != null && !jsonObj.get("logo").isJsonNull && !jsonObj["logo"].isJsonPrimitive) {
                // Like status, logo passes when absent or JSON null; only a present non-primitive
                // value, such as an object or array, is rejected.
                throw IllegalArgumentException(String.format("Expected the field `logo` to be a primitive type in the JSON string but got `%s`", jsonObj["logo"].toString())
                )
            }
        }

        /**
         * Lists all eleven serialized names, optional status and logo included.
         */
        var openapiFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
            "id",
            "category",
            "type",
            "geography",
            "platformName",
            "name",
            "description",
            "inputs",
            "mobileOnly",
            "status",
            "logo"
        )

        /**
         * status and logo are left out, matching their nullable, defaulted constructor parameters;
         * mobileOnly is in this set, so it is checked for presence only.
         */
        var openapiRequiredFields: kotlin.collections.HashSet<kotlin.String> = hashSetOf(
            "id",
            "category",
            "type",
            "geography",
            "platformName",
            "name",
            "description",
            "inputs",
            "mobileOnly"
        )
    }

	/**
	 * Nested values print through their own toString, and an absent status or logo prints as null.
	 */
	override fun toString(): String {
		val builder = StringBuilder()
		builder.append("CatalogDataSource(")
				  .append("id=").append(id).append(", ")
				  .append("category=").append(category).append(", ")
				  .append("type=").append(type).append(", ")
				  .append("geography=").append(geography).append(", ")
				  .append("platformName=").append(platformName).append(", ")
				  .append("name=").append(name).append(", ")
				  .append("description=").append(description).append(", ")
				  .append("inputs=").append(inputs).append(", ")
				  .append("mobileOnly=").append(mobileOnly).append(", ")
				  .append("status=").append(status).append(", ")
				  .append("logo=").append(logo)
				  .append(')')
		return builder.toString()
	}

	/**
	 * Multiplies by 31 over the same eleven properties that equals compares, in declaration order,
	 * so equal instances hash alike; a null status or logo adds 0 before the next multiply.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + category.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + geography.hashCode()
		result = 31 * result + platformName.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + description.hashCode()
		result = 31 * result + inputs.hashCode()
		result = 31 * result + mobileOnly.hashCode()
		result = 31 * result + (status?.hashCode() ?: 0) 
		result = 31 * result + (logo?.hashCode() ?: 0) 
			return result
		}

		/**
		 * Compares property by property and returns false at the first difference; inputs uses
		 * List equality, so the same inputs in a different order make the objects unequal.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is CatalogDataSource) return false

			if (id != other.id) return false
			if (category != other.category) return false
			if (type != other.type) return false
			if (geography != other.geography) return false
			if (platformName != other.platformName) return false
			if (name != other.name) return false
			if (description != other.description) return false
			if (inputs != other.inputs) return false
			if (mobileOnly != other.mobileOnly) return false
			if (status != other.status) return false
			if (logo != other.logo) return false

			return true
		}
}
