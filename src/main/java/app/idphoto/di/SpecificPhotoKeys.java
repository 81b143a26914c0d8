/*
 * Static table pairing eighteen specific ID-photo keys with the drawable resource for each. The
 * twelve common keys share one standard icon, and the six social keys each get their own. The
 * array is built once in the static initializer and handed to B_2.u, whose result is stored in
 * keys.
 */
package app.idphoto.di;

import Na.B_2;

import com.fenvaro.photos.id.R;

import kotlin.Pair;

public abstract class SpecificPhotoKeys {
    /**
     * Typed as Object, so callers must cast it to whatever B_2.u returns before use.
     */
    public static final Object keys;

    static  {
        Pair[] pairs = new Pair[18];
        Pair pair0 = new Pair("specific_id_photo_common1_key", R.drawable.ic_content_file_std);
        Pair pair1 = new Pair("specific_id_photo_common2_key", R.drawable.ic_content_file_std);
        Pair pair2 = new Pair("specific_id_photo_common3_key", R.drawable.ic_content_file_std);
        Pair pair3 = new Pair("specific_id_photo_common4_key", R.drawable.ic_content_file_std);
        Pair pair4 = new Pair("specific_id_photo_common5_key", R.drawable.ic_content_file_std);
        Pair pair5 = new Pair("specific_id_photo_common6_key", R.drawable.ic_content_file_std);
        Pair pair6 = new Pair("specific_id_photo_common7_key", R.drawable.ic_content_file_std);
        Pair pair7 = new Pair("specific_id_photo_common8_key", R.drawable.ic_content_file_std);
        Pair pair8 = new Pair("specific_id_photo_common9_key", R.drawable.ic_content_file_std);
        Pair pair9 = new Pair("specific_id_photo_common10_key", R.drawable.ic_content_file_std);
        Pair pair10 = new Pair("specific_id_photo_common11_key", R.drawable.ic_content_file_std);
        Pair pair11 = new Pair("specific_id_photo_common12_key", R.drawable.ic_content_file_std);
        // Social keys map to drawables out of numeric order: social3 gets the social5 icon,
        // social4 social6, social5 social4 and social6 social3. Check this table before
        // renumbering icons.
        Pair pair12 = new Pair("specific_id_photo_social1_key", R.drawable.ic_content_file_social);
        Pair pair13 = new Pair("specific_id_photo_social2_key", R.drawable.ic_content_file_social2);
        Pair pair14 = new Pair("specific_id_photo_social3_key", R.drawable.ic_content_file_social5);
        Pair pair15 = new Pair("specific_id_photo_social4_key", R.drawable.ic_content_file_social6);
        Pair pair16 = new Pair("specific_id_photo_social5_key", R.drawable.ic_content_file_social4);
        Pair pair17 = new Pair("specific_id_photo_social6_key", R.drawable.ic_content_file_social3);
        // Array positions follow the pair numbering: indices 0 to 11 hold the common keys and 12
        // to 17 the social ones, and B_2.u receives them in that order.
        pairs[0] = pair0;
        pairs[1] = pair1;
        pairs[2] = pair2;
        pairs[3] = pair3;
        pairs[4] = pair4;
        pairs[5] = pair5;
        pairs[6] = pair6;
        pairs[7] = pair7;
        pairs[8] = pair8;
        pairs[9] = pair9;
        pairs[10] = pair10;
        pairs[11] = pair11;
        pairs[12] = pair12;
        pairs[13] = pair13;
        pairs[14] = pair14;
        pairs[15] = pair15;
        pairs[16] = pair16;
        pairs[17] = pair17;
        keys = B_2.u(pairs);
    }
}
