/*
 * Groups unrelated static helpers in the companion of an abstract class. They cover a cached
 * context class loader taken from a dedicated thread, Camera2 CaptureRequest assembly, argument
 * checks, helpers over descriptors and annotations, a country list, date-range labels, and the
 * geometry of rectangle corners against an edge. Camera requests flow from buildCaptureRequest or
 * buildRequestWithoutTargets through applyCaptureIntent and then applyOptions, so option values
 * applied last replace any same key set earlier. The only shared state is the pair of companion
 * fields, which getDynamiteClassLoader fills under the class lock. Date labels all end in
 * formatMonthDay or formatYearMonthDay, chosen by comparing calendar years with the current year.
 */
package app.util

import A.y
import Db.G_2
import G.L_2
import G.T_2
import G.j_2
import G.n0_2
import Ha.k_2
import Y1.E_2
import Y1.N_2
import android.graphics.RectF
import android.graphics.Region
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Looper
import android.util.Log
import android.view.Surface
import com.google.android.material.datepicker.F_2
import fc.v_2
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import country.ListItem
import com.fenvaro.photos.id.R
import qb.u_2
import tb.Q_2

abstract class CommonUtils {
    /**
     * Abstract member. Implementations decide how allOverriddenDescriptors and representative
     * produce the returned list.
     */
    abstract fun resolveAll(allOverriddenDescriptors: List<*>, representative: String): List<*>

    companion object {
        // Cached result of getDynamiteClassLoader, exposed by @JvmField as a plain static field.
        // Once it is non-null, it is returned as is and the thread lookup never runs again.
        @JvmField
        var classLoader: ClassLoader? = null

        // Thread whose context class loader is read. It is stored after the thread-group search,
        // so later calls that still find classLoader null skip the enumeration and only re-read
        // the loader. It stays null if the search found nothing, which makes the next call search
        // again.
        @JvmField
        var loaderThread: Thread? = null

        // Finds (or starts) the "GmsDynamite" thread and caches its context class loader.
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // The class-level lock serializes the whole check-and-fill of both companion fields.
            // Without it, two callers could each start a loader thread or overwrite each other's
            // cache.
            synchronized(CommonUtils::class.java) {
                if (classLoader == null) {
                    // loaderThread is reused when set; the thread-group search below runs only
                    // while it is null.
                    var thread = loaderThread
                    var loader: ClassLoader? = null
                    if (thread == null) {
                        // The search starts from the thread group of the main looper's thread. A
                        // terminated thread reports no group, in which case thread stays null and
                        // nothing is created.
                        val threadGroup = Looper.getMainLooper().thread.threadGroup
                        if (threadGroup == null) {
                            thread = null
                        } else {
                            // Enumeration and creation run under the monitor of Void's class
                            // object, which is one object for the whole JVM. Any other code
                            // locking that same object for the same search cannot interleave with
                            // this one.
                            synchronized(Void::class.java) {
                                try {
                                    // Scans the subgroups under the main thread's group for one
                                    // named dynamiteLoader; the first match wins.
                                    val activeGroupCount = threadGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                    threadGroup.enumerate(groups)
                                    var existingGroup: ThreadGroup? = null
                                    for (i in 0 until activeGroupCount) {
                                        val candidate = groups[i]!!
                                        if ("dynamiteLoader" == candidate.name) {
                                            existingGroup = candidate
                                            break
                                        }
                                    }
                                    // When no subgroup matches, a new one named dynamiteLoader is
                                    // created under the main thread's group, so later searches in
                                    // the same process find it instead of creating another.
                                    val group = existingGroup ?: ThreadGroup(threadGroup, "dynamiteLoader")
                                    val activeCount = group.activeCount()
                                    val threads = arrayOfNulls<Thread>(activeCount)
                                    group.enumerate(threads)
                                    // Looks for a thread named GmsDynamite inside that group.
                                    // Reusing a found thread keeps a single loader thread per
                                    // process even when the cache fields start out empty.
                                    for (i in 0 until activeCount) {
                                        val candidate = threads[i]!!
                                        if ("GmsDynamite" == candidate.name) {
                                            thread = candidate
                                            break
                                        }
                                    }
                                    if (thread == null) {
                                        // k_2 builds the thread from the group and the name. Its
                                        // context class loader is cleared before start, so the
                                        // read below returns null unless it has been assigned
                                        // since; a null result is not cached.
                                        val created = k_2(group, "GmsDynamite")
                                        thread = created
                                        created.contextClassLoader = null
                                        created.start()
                                    }
                                } catch (e: SecurityException) {
                                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                                }
                            }
                        }
                        loaderThread = thread
                    }
                    val current = thread
                    if (current != null) {
                        // Locking on the thread object serializes this read with any other code
                        // that synchronizes on the same thread while assigning its loader.
                        synchronized(current) {
                            try {
                                loader = current.contextClassLoader
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                            }
                        }
                    }
                    // A null loader leaves the cache empty, so the next call tries again. Because
                    // loaderThread is already set by then, that call skips straight to reading the
                    // loader.
                    classLoader = loader
                }
                return classLoader
            }
        }

        @JvmStatic
        fun applyOptions(builder: CaptureRequest.Builder, config: n0_2) {
            // y.b(config).a() gives the set of options to copy. For each entry, its c field is
            // used as the CaptureRequest key and options.j returns the value to set.
            val options = y.b(config).a()
            for (option in options.g() as Set<G.f_2>) {
                val key = option.c as CaptureRequest.Key<Any?>
                try {
                    // builder.set replaces any earlier value for the same key, so an option
                    // applied here overrides a key set before this call.
                    builder.set(key, options.j(option))
                } catch (e: IllegalArgumentException) {
                    // An unsupported key is logged through G8.u0_2.h and skipped. The loop goes
                    // on, so one bad key does not drop the remaining options.
                    G8.u0_2.h("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: $key")
                }
            }
        }

        // Sets at most one key, CONTROL_CAPTURE_INTENT, chosen from templateType and the two flags
        // in overrides. Any other template, or an unset flag, leaves the builder untouched.
        @JvmStatic
        fun applyCaptureIntent(builder: CaptureRequest.Builder, templateType: Int, overrides: x.a_2) {
            val parameters: Map<CaptureRequest.Key<*>, Any>
            // Template 3 (CameraDevice.TEMPLATE_RECORD) with overrides.a set gets intent 1, the
            // preview intent. Example: templateType 3 with a true and b true still gives 1,
            // because b is not consulted on this path.
            if (templateType == 3 && overrides.a) {
                val map = HashMap<CaptureRequest.Key<*>, Any>()
                map[CaptureRequest.CONTROL_CAPTURE_INTENT] = 1
                parameters = Collections.unmodifiableMap(map)
            } else if (templateType == 4) {
                if (overrides.b) {
                    val map = HashMap<CaptureRequest.Key<*>, Any>()
                    map[CaptureRequest.CONTROL_CAPTURE_INTENT] = 2
                    parameters = Collections.unmodifiableMap(map)
                } else {
                    parameters = Collections.emptyMap()
                }
            } else {
                parameters = Collections.emptyMap()
            }
            // The unchecked cast holds because the map only ever carries CONTROL_CAPTURE_INTENT
            // with an Int value, which matches that key's type.
            for ((key, value) in parameters) {
                builder.set(key as CaptureRequest.Key<Any>, value)
            }
        }

        // Returns null when device is null or when captureConfig lists no surfaces. Otherwise it
        // builds one request that targets every listed surface in list order, carrying the
        // template, intent, frame rate, stabilization, JPEG settings, options and tag.
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildCaptureRequest(
            captureConfig: L_2,
            device: CameraDevice?,
            configuredSurfaceMap: HashMap<T_2, Surface>,
            usePreviewTemplate: Boolean,
            overrides: x.a_2
        ): CaptureRequest? {
            var stabilizationMode: Int? = null
            if (device == null) {
                return null
            }
            // captureConfig.a is read as the list of T_2 entries, and each of them must map to a
            // Surface in configuredSurfaceMap.
            val deferrableSurfaces = Collections.unmodifiableList(captureConfig.a) as List<T_2>
            val targets = ArrayList<Surface>()
            for (deferrableSurface in deferrableSurfaces) {
                // A missing entry fails the whole build with IllegalArgumentException rather than
                // skipping that surface. Callers must therefore configure every listed surface
                // before calling.
                val surface = configuredSurfaceMap[deferrableSurface]
                    ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                targets.add(surface)
            }
            // Checked before any builder is created, so an empty surface list never touches the
            // device.
            if (targets.isEmpty()) {
                return null
            }
            val templateType = captureConfig.c
            val builder: CaptureRequest.Builder
            val cameraCaptureResult = captureConfig.h
            // Template 5 (TEMPLATE_ZERO_SHUTTER_LAG) with a stored result whose l() is a
            // TotalCaptureResult becomes a reprocess request built from that result.
            if (templateType == 5 && cameraCaptureResult != null && cameraCaptureResult.l() is TotalCaptureResult) {
                G8.u0_2.f("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
                builder = device.createReprocessCaptureRequest(cameraCaptureResult.l() as TotalCaptureResult)
            } else {
                G8.u0_2.f("Camera2CaptureRequestBuilder", "createCaptureRequest")
                // Template 5 without such a result falls back to template 1 (preview) when
                // usePreviewTemplate is true, and to 2 (still capture) otherwise. Every other
                // value goes to createCaptureRequest unchanged.
                if (templateType == 5) {
                    builder = device.createCaptureRequest(if (usePreviewTemplate) 1 else 2)
                } else {
                    builder = device.createCaptureRequest(templateType)
                }
            }
            // The capture intent is applied with the original templateType. A template-5 request
            // that fell back to 1 or 2 is therefore still seen as 5 here and gets no intent.
            applyCaptureIntent(builder, templateType, overrides)
            // captureConfig.a() is written to CONTROL_AE_TARGET_FPS_RANGE only when it differs
            // from j_2.h; otherwise the template's own range stays.
            if (!captureConfig.a().equals(j_2.h)) {
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, captureConfig.a())
            }
            // Derives CONTROL_VIDEO_STABILIZATION_MODE from c() and d(). Either one equal to 1
            // gives 0 (OFF); otherwise c() of 2 gives 2 (PREVIEW_STABILIZATION), else d() of 2
            // gives 1 (ON), and any other pair sets nothing. Example: c()=2 with d()=1 gives 0,
            // because the check for 1 comes first.
            if (captureConfig.c() != 1 && captureConfig.d() != 1) {
                if (captureConfig.c() == 2) {
                    stabilizationMode = 2
                } else if (captureConfig.d() == 2) {
                    stabilizationMode = 1
                }
            } else {
                stabilizationMode = 0
            }
            if (stabilizationMode != null) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, stabilizationMode)
            }
            // L_2.i and L_2.j are looked up in captureConfig.b. Each JPEG key is set only when its
            // option is present, so an absent option keeps the template's value.
            val rotationOption = L_2.i
            val implementationOptions = captureConfig.b
            val optionMap = implementationOptions.X
            if (optionMap.containsKey(rotationOption)) {
                builder.set(CaptureRequest.JPEG_ORIENTATION, implementationOptions.j(rotationOption) as Int)
            }
            val qualityOption = L_2.j
            if (optionMap.containsKey(qualityOption)) {
                // The Int is narrowed with toByte to match the Byte type of JPEG_QUALITY; for
                // example, 95 is sent as 95.
                builder.set(CaptureRequest.JPEG_QUALITY, (implementationOptions.j(qualityOption) as Int).toByte())
            }
            // Runs after the explicit keys, so an option in captureConfig.b for the same key
            // replaces the value set above.
            applyOptions(builder, implementationOptions)
            for (surface in targets) {
                builder.addTarget(surface)
            }
            // The tag from captureConfig.g travels with the built request and can be read back
            // from that request's capture results.
            builder.setTag(captureConfig.g)
            return builder.build()
        }

        // Same setup as buildCaptureRequest minus surfaces, reprocessing, stabilization and JPEG
        // keys, and it returns null only for a null device. Template 5 goes straight to
        // createCaptureRequest here, with no fallback to 1 or 2.
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildRequestWithoutTargets(captureConfig: L_2, device: CameraDevice?, overrides: x.a_2): CaptureRequest? {
            if (device == null) {
                return null
            }
            val templateType = captureConfig.c
            G8.u0_2.f("Camera2CaptureRequestBuilder", "template type = $templateType")
            val builder = device.createCaptureRequest(templateType)
            applyCaptureIntent(builder, templateType, overrides)
            if (!captureConfig.a().equals(j_2.h)) {
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, captureConfig.a())
            }
            applyOptions(builder, captureConfig.b)
            return builder.build()
        }

        // The key is checked before the value, so when both are null the message reports the key:
        // "null key in entry: null=null".
        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        // Zero passes. A value of -1 with name "count" throws IllegalArgumentException with the
        // message "count cannot be negative but was: -1".
        @JvmStatic
        fun checkNonnegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        @JvmStatic
        fun copyValueParameters(newValueParameterTypes: List<*>, oldValueParameters: List<*>, newOwner: u_2): ArrayList<Q_2> {
            // zip pairs entries by index and stops at the shorter list. With 3 types and 2 old
            // entries, only 2 results come back.
            val list = newValueParameterTypes.zip(oldValueParameters)
            val sizes: Int = list.size
            val params = ArrayList<Q_2>(sizes)
            // Each pair's first element is cast to v_2 and its second to Q_2; an element of any
            // other type fails with ClassCastException.
            for (pair in list as ArrayList<Pair<*, *>>) {
                val enhancedType = pair.first as v_2
                val originalParam = pair.second as Q_2

                val oldDescriptor = originalParam.r0
                val annotations = (originalParam as Ib.c_2).e()

                val name = (originalParam as tb.m_2).getName()
                val declaresDefaultValue = originalParam.f1()

                // The vararg slot is recomputed from enhancedType only when the old entry's v0 is
                // non-null; otherwise it stays null.
                val vararg = if (originalParam.v0 != null) Vb.e_2.j(newOwner).p().f(enhancedType) else null
                val source = (originalParam as tb.n_2).g()

                // The copy is owned by newOwner and takes the new type. r0, annotations, name,
                // default-value flag, t0, u0 and source come from the old entry, and the second
                // argument is always null.
                val newParam = Q_2(newOwner, null, oldDescriptor, annotations, name, enhancedType, declaresDefaultValue, originalParam.t0, originalParam.u0, vararg, source)
                params.add(newParam)
            }
            return params
        }

        // True when current equals expected, or is fully wrapped in one pair of parentheses around it.
        @JvmStatic
        fun matchesIgnoringParentheses(current: String, expected: String?): Boolean {
            // Exact equality returns at once, so "(a)" against "(a)" is true without scanning.
            if (current == expected) {
                return true
            }
            if (current.length != 0) {
                var depth = 0
                var index = 0
                while (index < current.length) {
                    val ch = current[index]
                    // A first character other than '(' rules out wrapping immediately, as in
                    // "a(b)".
                    if (index == 0 && ch != '(') {
                        return false
                    }
                    if (ch == '(') {
                        depth++
                    } else if (ch == ')') {
                        // Depth can return to zero only at the final character for a single outer
                        // pair. "(a)(b)" closes at index 2 of 6 and returns false.
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                    index++
                }
                // Unbalanced input such as "((a)" ends at depth 1 and gives false. Example: "( abc
                // )" against "abc" strips to " abc ", trims to "abc" and matches. Only one layer
                // is removed, so "((a))" matches "(a)" but not "a".
                if (depth == 0) {
                    val inner = current.substring(1, current.length - 1)
                    return inner.trim().toString() == expected
                }
                return false
            }
            // An empty current is false here; the case where both strings are empty already
            // returned true at the equality check.
            return false
        }

        // Extension on Z1.s_2 that labels the call "enqueueUniquePeriodic_" plus name, e.g.
        // "enqueueUniquePeriodic_sync" for name "sync". It runs s8.b_2.j with q0.n, the executor
        // taken from s0, and Z1.y(this, name, workRequest, 0), and returns that E_2 unchanged.
        @JvmStatic
        fun Z1.s_2.enqueueUniquePeriodicWork(name: String, workRequest: N_2): E_2 {
            val tracer = q0.n
            val traceName = "enqueueUniquePeriodic_" + name
            // Two casts: s0 to h2.h, then its X to androidx.appcompat.app.n_2. Any other runtime
            // type throws ClassCastException.
            val serialTaskExecutor = (s0 as h2.h).X as androidx.appcompat.app.n_2
            return s8.b_2.j(tracer, traceName, serialTaskExecutor, Z1.y(this, name, workRequest, 0))
        }

        // Returns the first annotation whose class, mapped through wb.c_2.a and then .a(), equals
        // fqName, wrapped in wb.d_2. Later matches are ignored, and no match gives null.
        @JvmStatic
        fun Array<Annotation>.findAnnotation(fqName: Ob.c_2): wb.d_2? {
            for (annotation in this) {
                if (wb.c_2.a(annotation.annotationClass.java).a() == fqName) {
                    return wb.d_2(annotation)
                }
            }
            return null
        }

        @JvmStatic
        fun formatCollectionBlock(collection: Collection<*>): String {
            // Example with listOf("a","b"): joinToString gives "\na,\nb\n", and prependIndent pads
            // every line with four spaces, blank ones included, giving "    \n    a,\n    b\n
            // ". Appending "}," then puts the brace on that indented last line. An empty
            // collection yields " }" with no comma.
            return if (!collection.isEmpty())
                collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
            else
                " }"
        }

        // Keeps array order, and the list is presized to the array length.
        @JvmStatic
        fun Array<Annotation>.wrapAnnotations(): ArrayList<wb.d_2> {
            return mapTo(ArrayList<wb.d_2>(size)) { wb.d_2(it) }
        }

        // Returns the size of the list from t() on the receiver.
        @JvmStatic
        fun lb.g_2.countValueParameters(): Int {
            return this.t().size
        }

        // Returns every value of buildCountryMap in insertion order, which mapOf preserves, so the
        // list runs from key 1001 to 1144. The keys themselves are ignored.
        @JvmStatic
        fun getCountryInfos(): ArrayList<ListItem> {
            val countries: ArrayList<ListItem>
            // Only under a default-locale country of "TW" is the TW entry replaced by a new
            // ListItem using R.drawable.ic_flag_tw instead of ic_flag_spec_tw; code and label stay
            // the same. Every other locale gets the map's entries exactly as built.
            if ("TW" == Locale.getDefault().getCountry()) {
                val countryMap = buildCountryMap()
                countries = ArrayList<ListItem>(countryMap.size)
                for ((_, value) in countryMap) {
                    if (value.code == "TW") {
                        countries.add(ListItem("TW", R.string.country_tw, R.drawable.ic_flag_tw))
                    } else {
                        countries.add(value)
                    }
                }
            } else {
                val countryMap = buildCountryMap()
                countries = ArrayList<ListItem>(countryMap.size)
                for ((_, value) in countryMap) {
                    countries.add(value)
                }
            }
            return countries
        }

        // A new map is built on every call. The keys from 1001 upward are distinct, so mapOf keeps
        // every pair, and adding a country means adding a pair with an unused key.
        @JvmStatic
        fun buildCountryMap(): Map<Int, ListItem> = mapOf(
            Pair(1001, ListItem("AF", R.string.country_af, R.drawable.ic_flag_af)),
            Pair(1002, ListItem("AL", R.string.country_al, R.drawable.ic_flag_al)),
            Pair(1003, ListItem("DZ", R.string.country_dz, R.drawable.ic_flag_dz)),
            Pair(1004, ListItem("AO", R.string.country_ao, R.drawable.ic_flag_ao)),
            Pair(1005, ListItem("AR", R.string.country_ar, R.drawable.ic_flag_ar)),
            Pair(1006, ListItem("AM", R.string.country_am, R.drawable.ic_flag_am)),
            Pair(1007, ListItem("AU", R.string.country_au, R.drawable.ic_flag_au)),
            Pair(1008, ListItem("AT", R.string.country_at, R.drawable.ic_flag_at)),
            Pair(1009, ListItem("AZ", R.string.country_az, R.drawable.ic_flag_az)),
            Pair(1010, ListItem("BS", R.string.country_bs, R.drawable.ic_flag_bs)),
            Pair(1011, ListItem("BH", R.string.country_bh, R.drawable.ic_flag_bh)),
            Pair(1012, ListItem("BD", R.string.country_bd, R.drawable.ic_flag_bd)),
            Pair(1013, ListItem("BB", R.string.country_bb, R.drawable.ic_flag_bb)),
            Pair(1014, ListItem("BY", R.string.country_by, R.drawable.ic_flag_by)),
            Pair(1015, ListItem("BE", R.string.country_be, R.drawable.ic_flag_be)),
            Pair(1016, ListItem("BJ", R.string.country_bj, R.drawable.ic_flag_bj)),
            Pair(1017, ListItem("BT", R.string.country_bt, R.drawable.ic_flag_bt)),
            Pair(1018, ListItem("BO", R.string.country_bo, R.drawable.ic_flag_bo)),
            Pair(1019, ListItem("BW", R.string.country_bw, R.drawable.ic_flag_bw)),
            Pair(1020, ListItem("BR", R.string.country_br, R.drawable.ic_flag_br)),
            Pair(1021, ListItem("BN", R.string.country_bn, R.drawable.ic_flag_bn)),
            Pair(1022, ListItem("BG", R.string.country_bg, R.drawable.ic_flag_bg)),
            Pair(1023, ListItem("BF", R.string.country_bf, R.drawable.ic_flag_bf)),
            Pair(1024, ListItem("KH", R.string.country_kh, R.drawable.ic_flag_kh)),
            Pair(1025, ListItem("CM", R.string.country_cm, R.drawable.ic_flag_cm)),
            Pair(1026, ListItem("CA", R.string.country_ca, R.drawable.ic_flag_ca)),
            Pair(1027, ListItem("TD", R.string.country_td, R.drawable.ic_flag_td)),
            Pair(1028, ListItem("CL", R.string.country_cl, R.drawable.ic_flag_cl)),
            Pair(1029, ListItem("CN", R.string.country_cn, R.drawable.ic_flag_cn)),
            Pair(1030, ListItem("CO", R.string.country_co, R.drawable.ic_flag_co)),
            Pair(1031, ListItem("KM", R.string.country_km, R.drawable.ic_flag_km)),
            Pair(1032, ListItem("CG", R.string.country_cg, R.drawable.ic_flag_cg)),
            Pair(1033, ListItem("CD", R.string.country_cd, R.drawable.ic_flag_cd)),
            Pair(1034, ListItem("HR", R.string.country_hr, R.drawable.ic_flag_hr)),
            Pair(1035, ListItem("CY", R.string.country_cy, R.drawable.ic_flag_cy)),
            Pair(1036, ListItem("CZ", R.string.country_cz, R.drawable.ic_flag_cz)),
            Pair(1037, ListItem("DK", R.string.country_dk, R.drawable.ic_flag_dk)),
            Pair(1038, ListItem("DJ", R.string.country_dj, R.drawable.ic_flag_dj)),
            Pair(1039, ListItem("DO", R.string.country_do, R.drawable.ic_flag_do)),
            Pair(1040, ListItem("EG", R.string.country_eg, R.drawable.ic_flag_eg)),
            Pair(1041, ListItem("GQ", R.string.country_gq, R.drawable.ic_flag_gq)),
            Pair(1042, ListItem("EE", R.string.country_ee, R.drawable.ic_flag_ee)),
            Pair(1043, ListItem("ET", R.string.country_et, R.drawable.ic_flag_et)),
            Pair(1044, ListItem("EU", R.string.country_eu, R.drawable.ic_flag_eu)),
            Pair(1045, ListItem("FJ", R.string.country_fj, R.drawable.ic_flag_fj)),
            Pair(1046, ListItem("FI", R.string.country_fi, R.drawable.ic_flag_fi)),
            Pair(1047, ListItem("FR", R.string.country_fr, R.drawable.ic_flag_fr)),
            Pair(1048, ListItem("GA", R.string.country_ga, R.drawable.ic_flag_ga)),
            Pair(1049, ListItem("GE", R.string.country_ge, R.drawable.ic_flag_ge)),
            Pair(1050, ListItem("DE", R.string.country_de, R.drawable.ic_flag_de)),
            Pair(1051, ListItem("GH", R.string.country_gh, R.drawable.ic_flag_gh)),
            Pair(1052, ListItem("GR", R.string.country_gr, R.drawable.ic_flag_gr)),
            Pair(1053, ListItem("GD", R.string.country_gd, R.drawable.ic_flag_gd)),
            Pair(1054, ListItem("HK", R.string.country_hk, R.drawable.ic_flag_hk)),
            Pair(1055, ListItem("HU", R.string.country_hu, R.drawable.ic_flag_hu)),
            Pair(1056, ListItem("IS", R.string.country_is, R.drawable.ic_flag_is)),
            Pair(1057, ListItem("IN", R.string.country_in, R.drawable.ic_flag_in)),
            Pair(1058, ListItem("ID", R.string.country_id, R.drawable.ic_flag_id)),
            Pair(1059, ListItem("IR", R.string.country_ir, R.drawable.ic_flag_ir)),
            Pair(1060, ListItem("IQ", R.string.country_iq, R.drawable.ic_flag_iq)),
            Pair(1061, ListItem("IE", R.string.country_ie, R.drawable.ic_flag_ie)),
            Pair(1062, ListItem("IL", R.string.country_il, R.drawable.ic_flag_il)),
            Pair(1063, ListItem("IT", R.string.country_it, R.drawable.ic_flag_it)),
            Pair(1064, ListItem("JM", R.string.country_jm, R.drawable.ic_flag_jm)),
            Pair(1065, ListItem("JP", R.string.country_jp, R.drawable.ic_flag_jp)),
            Pair(1066, ListItem("JO", R.string.country_jo, R.drawable.ic_flag_jo)),
            Pair(1067, ListItem("KZ", R.string.country_kz, R.drawable.ic_flag_kz)),
            Pair(1068, ListItem("KE", R.string.country_ke, R.drawable.ic_flag_ke)),
            Pair(1069, ListItem("KR", R.string.country_kr, R.drawable.ic_flag_kr)),
            Pair(1070, ListItem("KW", R.string.country_kw, R.drawable.ic_flag_kw)),
            Pair(1071, ListItem("KG", R.string.country_kg, R.drawable.ic_flag_kg)),
            Pair(1072, ListItem("LA", R.string.country_la, R.drawable.ic_flag_la)),
            Pair(1073, ListItem("LV", R.string.country_lv, R.drawable.ic_flag_lv)),
            Pair(1074, ListItem("LB", R.string.country_lb, R.drawable.ic_flag_lb)),
            Pair(1075, ListItem("LS", R.string.country_ls, R.drawable.ic_flag_ls)),
            Pair(1076, ListItem("LR", R.string.country_lr, R.drawable.ic_flag_lr)),
            Pair(1077, ListItem("LY", R.string.country_ly, R.drawable.ic_flag_ly)),
            Pair(1078, ListItem("LT", R.string.country_lt, R.drawable.ic_flag_lt)),
            Pair(1079, ListItem("MO", R.string.country_mo, R.drawable.ic_flag_mo)),
            Pair(1080, ListItem("MG", R.string.country_mg, R.drawable.ic_flag_mg)),
            Pair(1081, ListItem("MW", R.string.country_mw, R.drawable.ic_flag_mw)),
            Pair(1082, ListItem("MY", R.string.country_my, R.drawable.ic_flag_my)),
            Pair(1083, ListItem("MV", R.string.country_mv, R.drawable.ic_flag_mv)),
            Pair(1084, ListItem("MT", R.string.country_mt, R.drawable.ic_flag_mt)),
            Pair(1085, ListItem("MR", R.string.country_mr, R.drawable.ic_flag_mr)),
            Pair(1086, ListItem("MU", R.string.country_mu, R.drawable.ic_flag_mu)),
            Pair(1087, ListItem("MX", R.string.country_mx, R.drawable.ic_flag_mx)),
            Pair(1088, ListItem("MD", R.string.country_md, R.drawable.ic_flag_md)),
            Pair(1089, ListItem("MN", R.string.country_mn, R.drawable.ic_flag_mn)),
            Pair(1090, ListItem("MA", R.string.country_ma, R.drawable.ic_flag_ma)),
            Pair(1091, ListItem("MZ", R.string.country_mz, R.drawable.ic_flag_mz)),
            Pair(1092, ListItem("MM", R.string.country_mm, R.drawable.ic_flag_mm)),
            Pair(1093, ListItem("NA", R.string.country_na, R.drawable.ic_flag_na)),
            Pair(1094, ListItem("NP", R.string.country_np, R.drawable.ic_flag_np)),
            Pair(1095, ListItem("NL", R.string.country_nl, R.drawable.ic_flag_nl)),
            Pair(1096, ListItem("NZ", R.string.country_nz, R.drawable.ic_flag_nz)),
            Pair(1097, ListItem("NE", R.string.country_ne, R.drawable.ic_flag_ne)),
            Pair(1098, ListItem("NG", R.string.country_ng, R.drawable.ic_flag_ng)),
            Pair(1099, ListItem("NO", R.string.country_no, R.drawable.ic_flag_no)),
            Pair(1100, ListItem("OM", R.string.country_om, R.drawable.ic_flag_om)),
            Pair(1101, ListItem("PK", R.string.country_pk, R.drawable.ic_flag_pk)),
            Pair(1102, ListItem("PS", R.string.country_ps, R.drawable.ic_flag_ps)),
            Pair(1103, ListItem("PA", R.string.country_pa, R.drawable.ic_flag_pa)),
            Pair(1104, ListItem("PG", R.string.country_pg, R.drawable.ic_flag_pg)),
            Pair(1105, ListItem("PY", R.string.country_py, R.drawable.ic_flag_py)),
            Pair(1106, ListItem("PE", R.string.country_pe, R.drawable.ic_flag_pe)),
            Pair(1107, ListItem("PH", R.string.country_ph, R.drawable.ic_flag_ph)),
            Pair(1108, ListItem("PL", R.string.country_pl, R.drawable.ic_flag_pl)),
            Pair(1109, ListItem("PT", R.string.country_pt, R.drawable.ic_flag_pt)),
            Pair(1110, ListItem("QA", R.string.country_qa, R.drawable.ic_flag_qa)),
            Pair(1111, ListItem("RO", R.string.country_ro, R.drawable.ic_flag_ro)),
            Pair(1112, ListItem("RU", R.string.country_ru, R.drawable.ic_flag_ru)),
            Pair(1113, ListItem("WS", R.string.country_ws, R.drawable.ic_flag_ws)),
            Pair(1114, ListItem("SA", R.string.country_sa, R.drawable.ic_flag_sa)),
            Pair(1115, ListItem("RS", R.string.country_rs, R.drawable.ic_flag_rs)),
            Pair(1116, ListItem("SC", R.string.country_sc, R.drawable.ic_flag_sc)),
            Pair(1117, ListItem("SL", R.string.country_sl, R.drawable.ic_flag_sl)),
            Pair(1118, ListItem("SG", R.string.country_sg, R.drawable.ic_flag_sg)),
            Pair(1119, ListItem("SK", R.string.country_sk, R.drawable.ic_flag_sk)),
            Pair(1120, ListItem("SO", R.string.country_so, R.drawable.ic_flag_so)),
            Pair(1121, ListItem("ZA", R.string.country_za, R.drawable.ic_flag_za)),
            Pair(1122, ListItem("ES", R.string.country_es, R.drawable.ic_flag_es)),
            Pair(1123, ListItem("LK", R.string.country_lk, R.drawable.ic_flag_lk)),
            Pair(1124, ListItem("SD", R.string.country_sd, R.drawable.ic_flag_sd)),
            Pair(1125, ListItem("SR", R.string.country_sr, R.drawable.ic_flag_sr)),
            Pair(1126, ListItem("SE", R.string.country_se, R.drawable.ic_flag_se)),
            Pair(1127, ListItem("CH", R.string.country_ch, R.drawable.ic_flag_ch)),
            Pair(1128, ListItem("SY", R.string.country_sy, R.drawable.ic_flag_sy)),
            Pair(1129, ListItem("TW", R.string.country_tw, R.drawable.ic_flag_spec_tw)),
            Pair(1130, ListItem("TJ", R.string.country_tj, R.drawable.ic_flag_tj)),
            Pair(1131, ListItem("TH", R.string.country_th, R.drawable.ic_flag_th)),
            Pair(1132, ListItem("TN", R.string.country_tn, R.drawable.ic_flag_tn)),
            Pair(1133, ListItem("TR", R.string.country_tr, R.drawable.ic_flag_tr)),
            Pair(1134, ListItem("TM", R.string.country_tm, R.drawable.ic_flag_tm)),
            Pair(1135, ListItem("AE", R.string.country_ae, R.drawable.ic_flag_ae)),
            Pair(1136, ListItem("UG", R.string.country_ug, R.drawable.ic_flag_ug)),
            Pair(1137, ListItem("GB", R.string.country_gb, R.drawable.ic_flag_gb)),
            Pair(1138, ListItem("UA", R.string.country_ua, R.drawable.ic_flag_ua)),
            Pair(1139, ListItem("US", R.string.country_us, R.drawable.ic_flag_us)),
            Pair(1140, ListItem("UZ", R.string.country_uz, R.drawable.ic_flag_uz)),
            Pair(1141, ListItem("VN", R.string.country_vn, R.drawable.ic_flag_vn)),
            Pair(1142, ListItem("YE", R.string.country_ye, R.drawable.ic_flag_ye)),
            Pair(1143, ListItem("ZM", R.string.country_zm, R.drawable.ic_flag_zm)),
            Pair(1144, ListItem("ZW", R.string.country_zw, R.drawable.ic_flag_zw))
        )

        // Null inputs pass through as null, a single date goes through formatDate, and two dates
        // are labelled together so the year appears only where needed.
        @JvmStatic
        fun formatDateRange(startDate: Long?, endDate: Long?): androidx.core.util.Pair<String?, String?> {
            // W obu przypadkach jest null
            if (startDate == null && endDate == null)
                // Both-null yields a pair of nulls rather than null itself, so callers can always
                // read first and second.
                return androidx.core.util.Pair(null, null)

            // Jeden z dat jest null
            if (startDate == null)
                // The !! cannot fail here, since the case of both being null already returned
                // above.
                return androidx.core.util.Pair(null, formatDate(endDate!!))
            else if (endDate == null)
                return androidx.core.util.Pair(formatDate(startDate), null)

            // Żadana nie jest null
            val nowYear = F_2.f()
            val startYear = F_2.g(null).also { it.timeInMillis = startDate }
            val endYear = F_2.g(null).also { it.timeInMillis = endDate }
            // When both dates share a year, only the start's year is compared with now. Example:
            // both in the current year give two month-day labels; both in an earlier shared year
            // leave the start without a year and give the end one.
            return if (startYear.get(Calendar.YEAR) == endYear.get(Calendar.YEAR)) {
                if (startYear.get(Calendar.YEAR) == nowYear.get(Calendar.YEAR)){
                    // Start to Month Day i koniec to Month Day w tym samym roku
                    androidx.core.util.Pair(
                        formatMonthDay(startDate, Locale.getDefault()),
                        formatMonthDay(endDate, Locale.getDefault())
                    )
                } else{
                    // Start to Month Day i koniec to Year Month Day w tym samym roku
                    androidx.core.util.Pair(
                        formatMonthDay(startDate, Locale.getDefault()),
                        formatYearMonthDay(endDate, Locale.getDefault())
                    )
                }
            } else {
                // Start to Year Month Day i koniec to Year Month Day w różnych latach
                androidx.core.util.Pair(
                    formatYearMonthDay(startDate, Locale.getDefault()),
                    formatYearMonthDay(endDate, Locale.getDefault())
                )
            }
        }

        @JvmStatic
        fun formatDate(millis: Long): String {
            // The year is shown only when the timestamp's YEAR differs from the current one. A
            // date this year gets just month and day, while one from last year also gets the year.
            val nowYear = F_2.f()
            val aboutYear = F_2.g(null).also { it.timeInMillis = millis }
            return if (nowYear.get(Calendar.YEAR) == aboutYear.get(Calendar.YEAR))
                formatMonthDay(millis, Locale.getDefault())
            else
                formatYearMonthDay(millis, Locale.getDefault())
        }

        @JvmStatic
        fun formatMonthDay(millis: Long, locale: Locale): String {
            val f: String
            // F_2.b builds a formatter from the pattern "MMMd" and the locale, and the result
            // formats Date(millis).
            f = F_2.b("MMMd", locale).format(Date(millis))
            return f
        }

        @JvmStatic
        fun formatYearMonthDay(millis: Long, locale: Locale): String {
            val f: String
            // Same as formatMonthDay but with y added to the pattern, so the two labels differ
            // only by the year field.
            f = F_2.b("yMMMd", locale).format(Date(millis))
            return f
        }

        // Distance from (x0, y0) to the line a·x + b·y + c = 0. Example: a=0, b=1, c=-2 (the line
        // y=2) with point (5,5) gives |5-2|/1 = 3. The numerator is summed in Float before the
        // Double division, and a and b both zero divide by zero without throwing.
        @JvmStatic
        fun pointLineDistance(a: Float, b: Float, c: Float, x0: Float, y0: Float): Double {
            return Math.abs((a * x0 + b * y0 + c) / Math.sqrt(a.toDouble().pow(2.0) + b.toDouble().pow(2.0)))
        }

        // rect carries four points as (x, y) pairs at indices 0-1, 2-3, 4-5 and 6-7, so it needs
        // at least eight values. Each innerRect corner that region does not contain picks a line
        // through two rect points by the sign of borderPosition and the exact angle. The corner
        // farthest from its line wins, and the result divides the center's distance to a parallel
        // line through that corner by the center's distance to the chosen line.
        @JvmStatic
        fun computeEdgeDistance(borderPosition: Float, innerRect: RectF, rect: FloatArray, angle: Float, region: Region): Float {
            // Liczenie odleglosci krawedzi obszaru ograniczonego do obszaru wycinajacego (regionu)
            var maxBorder = 0.0

            lateinit var innerPoint: FloatArray
            var maxPoint = FloatArray(2)
            var pA = 0f
            var pB = 0f
            var pC = 0f

            // Corner order is top-left, bottom-left, top-right, bottom-right. innerPoint refers to
            // these same arrays, so maxPoint ends up pointing at one of them.
            val OCTweetReferenceVars = listOf(
                floatArrayOf(innerRect.left, innerRect.top),
                floatArrayOf(innerRect.left, innerRect.bottom),
                floatArrayOf(innerRect.right, innerRect.top),
                floatArrayOf(innerRect.right, innerRect.bottom)
            )

            // Lewy Górny punkt
            OCTweetReferenceVars[0].also { innerPoint = it }
            // Coordinates are truncated to Int before the containment test, so 10.9 is tested as
            // 10.
            if (!region.contains(innerPoint[0].toInt(), innerPoint[1].toInt()))
            {
                var aPrimePointStart: Float
                var bPrimePointStart: Float
                var aPrimePointEnd: Float
                var bPrimePointEnd: Float
                // Only the sign of borderPosition matters. Angles are compared exactly with 0, -90
                // and -180, and any other value, 90 or -45 included, takes the last branch.
                if (borderPosition > 0)
                {
                    // Obrót 0
                    if (angle == 0f)
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                    // Obrót -90
                    else if (angle == -90f)
                    {
                        aPrimePointStart = rect[2]
                        bPrimePointStart = rect[3]
                        aPrimePointEnd = rect[0]
                        bPrimePointEnd = rect[1]
                    }
                    // Obrót -180
                    else if (angle == -180f)
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[2]
                        bPrimePointEnd = rect[3]
                    }
                    // Pozostałe obroty
                    else
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                }
                else if (borderPosition < 0)
                {
                    // Obrót 0
                    if (angle == 0f)
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[2]
                        bPrimePointEnd = rect[3]
                    }
                    // Obrót -90
                    else if (angle == -90f)
                    {
                        aPrimePointStart = rect[2]
                        bPrimePointStart = rect[3]
                        aPrimePointEnd = rect[4]
                        bPrimePointEnd = rect[5]
                    }
                    // Obrót -180
                    else if (angle == -180f)
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                    // Pozostałe obroty
                    else
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                }
                else
                {
                    // With borderPosition exactly 0, both chosen points are (0,0), so all three
                    // line coefficients come out zero.
                    aPrimePointStart = 0f
                    bPrimePointStart = 0f
                    aPrimePointEnd = 0f
                    bPrimePointEnd = 0f
                }

                // The line through start (x1,y1) and end (x2,y2) is A·x + B·y + C = 0 with A = y1
                // - y2, B = x2 - x1 and C = x1·y2 - y1·x2. Example: (0,0) to (10,0) gives A=0,
                // B=10, C=0, the line y=0.
                pA = bPrimePointStart - bPrimePointEnd
                pB = aPrimePointEnd - aPrimePointStart
                pC = (aPrimePointStart * bPrimePointEnd - bPrimePointStart * aPrimePointEnd)

                var dist = pointLineDistance(pA, pB, pC, innerPoint[0], innerPoint[1])
                // The first corner is recorded without comparison. Distances are never negative
                // and maxBorder starts at 0, so later corners replace it only when strictly
                // farther.
                maxBorder = dist
                maxPoint = innerPoint
            }

            // Lewy Dolny punkt
            OCTweetReferenceVars[1].also { innerPoint = it }
            if (!region.contains(innerPoint[0].toInt(), innerPoint[1].toInt()))
            {
                var aPrimePointStart: Float
                var bPrimePointStart: Float
                var aPrimePointEnd: Float
                var bPrimePointEnd: Float
                if (borderPosition > 0)
                {
                    // Obrót 0
                    if (angle == 0f)
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                    // Obrót -90
                    else if (angle == -90f)
                    {
                        aPrimePointStart = rect[6]
                        bPrimePointStart = rect[7]
                        aPrimePointEnd = rect[0]
                        bPrimePointEnd = rect[1]
                    }
                    // Obrót -180
                    else if (angle == -180f)
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[2]
                        bPrimePointEnd = rect[3]
                    }
                    // Pozostałe obroty
                    else
                    {
                        aPrimePointStart = rect[2]
                        bPrimePointStart = rect[3]
                        aPrimePointEnd = rect[4]
                        bPrimePointEnd = rect[5]
                    }
                }
                else if (borderPosition < 0)
                {
                    // Obrót 0
                    if (angle == 0f)
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                    // Obrót -90
                    else if (angle == -90f)
                    {
                        aPrimePointStart = rect[2]
                        bPrimePointStart = rect[3]
                        aPrimePointEnd = rect[0]
                        bPrimePointEnd = rect[1]
                    }
                    // Obrót -180
                    else if (angle == -180f)
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[2]
                        bPrimePointEnd = rect[3]
                    }
                    // Pozostałe obroty
                    else
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                }
                else
                {
                    aPrimePointStart = 0f
                    bPrimePointStart = 0f
                    aPrimePointEnd = 0f
                    bPrimePointEnd = 0f
                }

                var pPrimeA = bPrimePointStart - bPrimePointEnd
                var pPrimeB = aPrimePointEnd - aPrimePointStart
                var pPrimeC = (aPrimePointStart * bPrimePointEnd - bPrimePointStart * aPrimePointEnd)

                var dist = pointLineDistance(pPrimeA, pPrimeB, pPrimeC, innerPoint[0], innerPoint[1])
                // The strict comparison keeps the earlier corner on ties, so top-left beats
                // bottom-left when both are equally far from their lines.
                if (dist > maxBorder)
                {
                    maxBorder = dist
                    maxPoint = innerPoint
                    pA = pPrimeA
                    pB = pPrimeB
                    pC = pPrimeC
                }
            }

            // Prawy Górny punkt
            OCTweetReferenceVars[2].also { innerPoint = it }
            // Each corner block maps sign and angle to its own pair of rect points, and the four
            // tables differ. A change in the point order of rect therefore needs all four blocks
            // updated.
            if (!region.contains(innerPoint[0].toInt(), innerPoint[1].toInt()))
            {
                var aPrimePointStart: Float
                var bPrimePointStart: Float
                var aPrimePointEnd: Float
                var bPrimePointEnd: Float
                if (borderPosition > 0)
                {
                    // Obrót 0
                    if (angle == 0f)
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[2]
                        bPrimePointEnd = rect[3]
                    }
                    // Obrót -90
                    else if (angle == -90f)
                    {
                        aPrimePointStart = rect[2]
                        bPrimePointStart = rect[3]
                        aPrimePointEnd = rect[4]
                        bPrimePointEnd = rect[5]
                    }
                    // Obrót -180
                    else if (angle == -180f)
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                    // Pozostałe obroty
                    else
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                }
                else
                {
                    // Obrót 0
                    if (angle == 0f)
                    {
                        // The right-hand corners have no separate zero case, so a borderPosition
                        // of 0 takes this branch just like a negative one.
                        aPrimePointStart = rect[2]
                        bPrimePointStart = rect[3]
                        aPrimePointEnd = rect[4]
                        bPrimePointEnd = rect[5]
                    }
                    // Obrót -90
                    else if (angle == -90f)
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                    // Obrót -180
                    else if (angle == -180f)
                    {
                        aPrimePointStart = rect[6]
                        bPrimePointStart = rect[7]
                        aPrimePointEnd = rect[0]
                        bPrimePointEnd = rect[1]
                    }
                    // Pozostałe obroty
                    else
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[2]
                        bPrimePointEnd = rect[3]
                    }
                }

                var pPrimeA = bPrimePointStart - bPrimePointEnd
                var pPrimeB = aPrimePointEnd - aPrimePointStart
                var pPrimeC = (aPrimePointStart * bPrimePointEnd - bPrimePointStart * aPrimePointEnd)

                var dist = pointLineDistance(pPrimeA, pPrimeB, pPrimeC, innerPoint[0], innerPoint[1])
                if (dist > maxBorder)
                {
                    maxBorder = dist
                    maxPoint = innerPoint
                    pA = pPrimeA
                    pB = pPrimeB
                    pC = pPrimeC
                }
            }

            // Prawy Dolny punkt
            OCTweetReferenceVars[3].also { innerPoint = it }
            if (!region.contains(innerPoint[0].toInt(), innerPoint[1].toInt()))
            {
                var aPrimePointStart: Float
                var bPrimePointStart: Float
                var aPrimePointEnd: Float
                var bPrimePointEnd: Float
                if (borderPosition > 0)
                {
                    // Obrót 0
                    if (angle == 0f)
                    {
                        aPrimePointStart = rect[2]
                        bPrimePointStart = rect[3]
                        aPrimePointEnd = rect[4]
                        bPrimePointEnd = rect[5]
                    }
                    // Obrót -90
                    else if (angle == -90f)
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                    // Obrót -180
                    else if (angle == -180f)
                    {
                        aPrimePointStart = rect[6]
                        bPrimePointStart = rect[7]
                        aPrimePointEnd = rect[0]
                        bPrimePointEnd = rect[1]
                    }
                    // Pozostałe obroty
                    else
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[2]
                        bPrimePointEnd = rect[3]
                    }
                }
                else
                {
                    // Obrót 0
                    if (angle == 0f)
                    {
                        aPrimePointStart = rect[4]
                        bPrimePointStart = rect[5]
                        aPrimePointEnd = rect[6]
                        bPrimePointEnd = rect[7]
                    }
                    // Obrót -90
                    else if (angle == -90f)
                    {
                        aPrimePointStart = rect[6]
                        bPrimePointStart = rect[7]
                        aPrimePointEnd = rect[0]
                        bPrimePointEnd = rect[1]
                    }
                    // Obrót -180
                    else if (angle == -180f)
                    {
                        aPrimePointStart = rect[0]
                        bPrimePointStart = rect[1]
                        aPrimePointEnd = rect[2]
                        bPrimePointEnd = rect[3]
                    }
                    // Pozostałe obroty
                    else
                    {
                        aPrimePointStart = rect[2]
                        bPrimePointStart = rect[3]
                        aPrimePointEnd = rect[4]
                        bPrimePointEnd = rect[5]
                    }
                }

                var pPrimeA = bPrimePointStart - bPrimePointEnd
                var pPrimeB = aPrimePointEnd - aPrimePointStart
                var pPrimeC = (aPrimePointStart * bPrimePointEnd - bPrimePointStart * aPrimePointEnd)

                var dist = pointLineDistance(pPrimeA, pPrimeB, pPrimeC, innerPoint[0], innerPoint[1])
                if (dist > maxBorder)
                {
                    maxBorder = dist
                    maxPoint = innerPoint
                    pA = pPrimeA
                    pB = pPrimeB
                    pC = pPrimeC
                }
            }

            // distToMax is the center's distance to the line chosen for the farthest corner.
            val distToMax = pointLineDistance(pA, pB, pC, innerRect.centerX(), innerRect.centerY())

            // -pA/pB is that line's slope m. The second line, m·x - y + (yc - m·xc) = 0, has the
            // same slope and passes through maxPoint. Example: edge y=0 (A=0, B=10), corner (2,3),
            // center (5,5): m=0 gives the line y=3, lineDI = |-5+3| = 2, distToMax = 5, and the
            // result is 0.4.
            val lineParamAX = -pA/pB
            val lineDI = pointLineDistance(lineParamAX, -1f, maxPoint[1] - lineParamAX * maxPoint[0], innerRect.centerX(), innerRect.centerY())
            return (lineDI / distToMax).toFloat()
        }

        // Decides recursively, first from the type's own classifier and then, for a classifier
        // that is a qb.T_2, from the type od.a_2.y derives from it.
        @JvmStatic
        fun isSpecialType(type: v_2): Boolean {
            val descriptor = type.a0().t()
            // The test reads: descriptor null, or (Rb.g_2.b or Rb.g_2.f false, or Vb.e_2.g of it
            // equal to nb.p_2.h) while Rb.g_2.h(type) is false. When the whole test is false, the
            // type counts as special at once.
            if (descriptor == null || (!Rb.g_2.b(descriptor) || !Rb.g_2.f(descriptor) || Vb.e_2.g(descriptor as qb.e_2) == nb.p_2.h) && !Rb.g_2.h(type)) {
                // Otherwise only a qb.T_2 classifier can still qualify, by recursion; a null
                // classifier or any other kind gives false.
                val typeParameter = type.a0().t() as? qb.T_2
                if (typeParameter == null || !isSpecialType(od.a_2.y(typeParameter))) {
                    return false
                }
            }
            return true
        }

        // Joins an internal name and jvmDescriptor with a dot; for example, name N and "m()V" give
        // "N.m()V". The name comes from Wb.b_2.e when pb.d_2.f maps Vb.e_2.g(classDescriptor).a to
        // a non-null id, and from X6.a_2.d with Hb.f_2.d otherwise.
        @JvmStatic
        fun getQualifiedJvmName(classDescriptor: qb.e_2, jvmDescriptor: String): String {
            val classId = pb.d_2.f(Vb.e_2.g(classDescriptor).a)
            val internalName: String
            if (classId != null) {
                internalName = Wb.b_2.e(classId)
            } else {
                internalName = X6.a_2.d(classDescriptor, Hb.f_2.d)
            }
            return internalName + "." + jvmDescriptor
        }

        // Walks up to the first class/enum-class supertype and returns its scope if it is a G_2, recursing otherwise.
        @JvmStatic
        fun qb.e_2.findSourceClass(): G_2? {
            var superClass: qb.e_2? = null
            // Supertypes are visited in the order u() returns them, and those for which nb.i_2.y
            // is true are skipped.
            for (supertype in n().a0().u()) {
                val type = supertype as v_2
                if (nb.i_2.y(type)) {
                    continue
                }
                val descriptor = type.a0().t()
                // Only the CLASS or ENUM_CLASS kinds stop the scan. The first such supertype wins,
                // and the remaining supertypes are not examined.
                if (Rb.e_2.n(descriptor, qb.f_2.CLASS) || Rb.e_2.n(descriptor, qb.f_2.ENUM_CLASS)) {
                    superClass = descriptor as qb.e_2
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            val scope = superClass.r0() as? G_2
            // When the found class's r0() is not a G_2, the search repeats from that class. It
            // climbs one level per call until a G_2 turns up or no class supertype remains, which
            // gives null.
            return scope ?: superClass.findSourceClass()
        }
    }
}
