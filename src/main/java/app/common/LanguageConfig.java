/*
 * Resolves the app's UI language at startup. It reads the saved language code and its display
 * title from the package's SharedPreferences. When either is missing it derives a pair from the
 * system locale and persists it. It then applies the code as the application locale through
 * AppCompatDelegate. The two static lists hold the twenty supported codes and their native names
 * in matching order.
 */
package app.common;

import Na.o_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.l_2;
import androidx.appcompat.app.m_2;
import androidx.appcompat.app.n_2;

import bb.i_2;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import u0.e_2;

public abstract class LanguageConfig {

    public static boolean initialized;
    public static final List languageCodes;
    /**
     * Index i of this list names the code at index i of languageCodes, so the two arrays must be
     * edited together.
     */
    public static final List languageNames;

    static {
        String[] s = {"en", "ar", "bn", "de", "es", "fr", "hi", "in", "it", "fa", "ja", "ko", "ms", "pt", "ru", "th", "tr", "vi", "zh-CN", "zh-HK"};
        languageCodes = o_2.I(s);
        String[] n = {"English", "العربية", "বাঙ্গালি", "Deutsch", "Español", "Français", "हिन्दी", "Bahasa indonesia", "Italiano", "فارسی", "日本語", "한국어", "Bahasa Melayu", "Português", "Русский", "ไทย", "Türkçe", "Việt nam", "中文(简体)", "中文(繁体)"};
        languageNames = o_2.I(n);
    }

    public static void setupLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
        String saved = prefs.getString("key_setting_language_title", "");
        if (saved == null) saved = "";
        String code = prefs.getString("key_setting_language", "");
        if (code == null) code = "";

        // If either preference is empty, both are rewritten, which keeps code and title a matching
        // pair; a stored code with an empty title is replaced too.
        if (code.length() == 0 || saved.length() == 0) {
            String defaultLanguage = Locale.getDefault().getLanguage();

            if (i_2.a(defaultLanguage, "zh")) {
                // Chinese needs its country to choose a script: a zh locale in Taiwan becomes
                // zh-TW, which the switch maps to zh-HK.
                defaultLanguage = defaultLanguage + "-" + Locale.getDefault().getCountry();
            }
            Log.e("LanguageConfig", "LanguageConfig.kt--defaultLanguageTag: " + defaultLanguage);

            // Only the listed tags are kept; any other tag, such as zh-SG or an unlisted language,
            // falls back to en and English.
            switch (defaultLanguage) {
                case "ar":
                    code = "ar";
                    saved = "العربية";
                    break;
                case "bn":
                    code = "bn";
                    saved = "বাঙ্গালি";
                    break;
                case "de":
                    code = "de";
                    saved = "Deutsch";
                    break;
                case "es":
                    code = "es";
                    saved = "Español";
                    break;
                case "fa":
                    code = "fa";
                    saved = "فارسی";
                    break;
                case "fr":
                    code = "fr";
                    saved = "Français";
                    break;
                case "hi":
                    code = "hi";
                    saved = "हिन्दी";
                    break;
                case "in":
                    code = "in";
                    saved = "Bahasa indonesia";
                    break;
                case "it":
                    code = "it";
                    saved = "Italiano";
                    break;
                case "ja":
                    code = "ja";
                    saved = "日本語";
                    break;
                case "ko":
                    code = "ko";
                    saved = "한국어";
                    break;
                case "ms":
                    code = "ms";
                    saved = "Bahasa Melayu";
                    break;
                case "pt":
                    code = "pt";
                    saved = "Português";
                    break;
                case "ru":
                    code = "ru";
                    saved = "Русский";
                    break;
                case "th":
                    code = "th";
                    saved = "ไทย";
                    break;
                case "tr":
                    code = "tr";
                    saved = "Türkçe";
                    break;
                case "vi":
                    code = "vi";
                    saved = "Việt nam";
                    break;
                case "zh-CN":
                    code = "zh-CN";
                    saved = "中文(简体)";
                    break;
                case "zh-HK":
                case "zh-TW":
                    code = "zh-HK";
                    saved = "中文(繁体)";
                    break;
                default:
                    code = "en";
                    saved = "English";
                    break;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_setting_language", code);
            editor.putString("key_setting_language_title", saved);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }

        e_2 locales = e_2.a(code);
        n_2 callback = AppCompatDelegate.X;
        // Throws NullPointerException if locales is null, before any locale is changed.
        Objects.requireNonNull(locales);
        // From API 33, the language tags are handed to the object returned by
        // AppCompatDelegate.b(), and nothing is applied when that object is null.
        if (Build.VERSION.SDK_INT >= 33) {
            Object object = AppCompatDelegate.b();
            if (object != null) {
                m_2.b(object, l_2.a(locales.a.a.toLanguageTags()));
            }
        } else if (!locales.equals(AppCompatDelegate.Z)) {
            synchronized (AppCompatDelegate.s0) {
                AppCompatDelegate.Z = locales;
                AppCompatDelegate.a();
            }
        }
    }
}
