package app.compat

import android.os.Bundle
import cloth.ClothType

/** Reads typed Serializable arguments (API 33+ form). */
object SerializableCompat {
    @JvmStatic
    fun readClothType(args: Bundle): ClothType? = args.getSerializable("clothType", ClothType::class.java)
}
