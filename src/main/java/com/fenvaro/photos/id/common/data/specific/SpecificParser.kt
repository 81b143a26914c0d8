/*
 * Builds a Specifications tree from an XML resource. Each start tag names a Specific subclass,
 * which is loaded by reflection and constructed with the Context and the element's attributes, so
 * each class reads its own fields. The root must be a Specifications element at depth 1, and no
 * element may lie deeper than 3. While walking the tags, the parser remembers the current category
 * so that ID photos nested in a category with applyCategory set get its key and title resource.
 * Every created element, the root included, is handed to the root's addSpecific, keyed by its
 * class.
 */
package com.fenvaro.photos.id.common.data.specific

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import android.view.InflateException
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.regex.Pattern

/**
 * The specific specification configuration file is defined from level 1 to level 3[1-3]
 */
class SpecificParser(private val context: Context) {

    /**
     * Returns null only when the document has no elements at all. Parse and IO errors are rethrown
     * as InflateException, and the resource parser is closed on every exit.
     */
    fun inflate(@XmlRes resId: Int): Specifications? {

        val res: Resources = context.resources
        val parserPull: XmlResourceParser = res.getXml(resId)

        val attrs: AttributeSet = Xml.asAttributeSet(parserPull)
        // The same attribute set is passed to every constructor. It reflects the parser's current
        // element, so each constructor must read it before the parser advances.
        val args = arrayOf<Any>(context, attrs)

        try {

            var event: Int = parserPull.next()
            var specifications: Specifications? = null
            var applyCategory = false
            var categoryKey: String? = null
            var categoryRes = 0

            while (event != XmlPullParser.END_DOCUMENT) {

                // Checked before the start-tag filter so that a category's closing tag ends the
                // assignment. The remembered key and title resource stay set but are no longer
                // applied.
                if (applyCategory && SpecificCategory::class.java.simpleName == parserPull.name) {
                    if (event == XmlPullParser.END_TAG) {
                        applyCategory = false
                    }
                }

                if (event != XmlPullParser.START_TAG) {
                    event = parserPull.next()
                    continue
                }

                val depth: Int = parserPull.depth
                val name: String = parserPull.name
                val specific: Specific<*> = createSpecific(name, args)

                if (specific is Specifications) {
                    // A Specifications element anywhere other than the root is rejected.
                    if (depth != 1) {
                        throw InflateException("Root tag should be <${Specifications::class.java.simpleName}>.")
                    }
                    specifications = specific
                }

                // Also fires when the first element is not Specifications, because specifications
                // is still null at that point.
                if (depth > 3 || specifications == null) {
                    throw InflateException("Please make sure the level does not exceed 3[1-3].")
                }

                // Remember the category and whether its ID photos are assigned to it
                if (specific is SpecificCategory) {
                    applyCategory = specific.applyCategory
                    categoryKey = specific.key
                    categoryRes = specific.titleRes
                }

                // Assign the ID photo to the enclosing category
                if (applyCategory && specific is SpecificIDPhoto) {
                    specific.categoryKey = categoryKey
                    specific.categoryRes = categoryRes
                }

                // Each element, including the root itself, is registered with the root under its
                // runtime class.
                specifications.addSpecific(specific::class.java, specific)
                event = parserPull.next()

            }

            return specifications

        } catch (e: XmlPullParserException) {
            val ie = InflateException(e)
            throw ie
        } catch (e: IOException) {
            // Adds the parser's position in the document to IO errors.
            val ex = InflateException(parserPull.positionDescription, e)
            throw ex
        } finally {
            parserPull.close()
        }

    }

    fun createSpecific(name: String, args: Array<Any>): Specific<*> {
        var mutableName = name
        // A name without a "letters.letters" prefix is treated as a class in this package. For
        // example, "SpecificPaper" becomes
        // "com.fenvaro.photos.id.common.data.specific.SpecificPaper".
        if (!classNamePattern.matcher(mutableName).matches()) {
            mutableName = StringBuilder().append(packageName).append(".").append(mutableName).toString()
        }
        try {
            // Constructors are cached by full class name in a map shared by every parser instance,
            // so each class goes through reflection lookup only once.
            var constructor = constructorCache[mutableName]
            if (constructor == null) {
                val clazz: Class<*> = context.classLoader.loadClass(mutableName)
                constructor = clazz.getConstructor(*constructorParamTypes)
                constructorCache[mutableName] = constructor
            }
            // If the named class is not a Specific, this cast throws ClassCastException, which the
            // last catch handles.
            val specific = constructor!!.newInstance(*args) as Specific<*>
            return specific
        } catch (e: NoSuchMethodException) {
            throw InflateException(StringBuilder().append("Error inflating class ").append(mutableName).toString(), e)
        } catch (e: ClassNotFoundException) {
            throw InflateException(StringBuilder().append("No such class: ").append(mutableName).toString(), e)
        } catch (e: Exception) {
            e.printStackTrace()
            throw InflateException(StringBuilder().append("While create instance of").append(mutableName).toString(), e)
        }
    }

    companion object {

        val packageName = SpecificParser::class.java.`package`?.name
        val classNamePattern = Pattern.compile("^([a-zA-Z]+[.][a-zA-Z]+)[.]*.*")
        /**
         * Every element class needs a public constructor taking exactly these two types, because
         * getConstructor finds only public ones.
         */
        val constructorParamTypes = arrayOf(Context::class.java, AttributeSet::class.java)
        val constructorCache = HashMap<String, Constructor<*>>()

    }

}
