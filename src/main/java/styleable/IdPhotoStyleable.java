/*
 * Gives short names to the attribute arrays and indices that the resource compiler generates in
 * R.styleable. Each group pairs one int[] with its index constants, and an index only locates an
 * attribute inside the array it was generated with. So specificAttrs_* indices go with
 * specificAttrs, idPhotoAttrs_* with idPhotoAttrs, and so on. The class holds only constants and
 * cannot be instantiated.
 */
package styleable;

import com.fenvaro.photos.id.common.R;

/** The styleable arrays and indices of the size catalogue tags (res/values/db_specific_attrs.xml). */
public final class IdPhotoStyleable {
    /**
     * Base attributes shared by catalogue entries: the key, title and icon.
     */
    public static final int[] specificAttrs = R.styleable.Specific;
    public static final int specificAttrs_spfc_key = R.styleable.Specific_spfc_key;
    public static final int specificAttrs_spfc_title = R.styleable.Specific_spfc_title;
    public static final int specificAttrs_spfc_icon = R.styleable.Specific_spfc_icon;

    /**
     * Category attributes. Reading one of these indices against specificAttrs or another array
     * returns an unrelated attribute.
     */
    public static final int[] categoryAttrs = R.styleable.SpecificCategory;
    public static final int categoryAttrs_spfc_apply = R.styleable.SpecificCategory_spfc_apply;
    public static final int categoryAttrs_spfc_orderInHome = R.styleable.SpecificCategory_spfc_orderInHome;

    /**
     * An ID photo size can name its dimensions in inches, millimetres and pixels, together with a
     * dpi. These constants only locate the attributes; which of them a tag sets is up to the XML.
     */
    public static final int[] idPhotoAttrs = R.styleable.SpecificIDPhoto;
    public static final int idPhotoAttrs_sfic_widthInch = R.styleable.SpecificIDPhoto_sfic_widthInch;
    public static final int idPhotoAttrs_sfic_heightInch = R.styleable.SpecificIDPhoto_sfic_heightInch;
    public static final int idPhotoAttrs_sfic_widthMm = R.styleable.SpecificIDPhoto_sfic_widthMm;
    public static final int idPhotoAttrs_sfic_heightMm = R.styleable.SpecificIDPhoto_sfic_heightMm;
    public static final int idPhotoAttrs_sfic_widthPx = R.styleable.SpecificIDPhoto_sfic_widthPx;
    public static final int idPhotoAttrs_sfic_heightPx = R.styleable.SpecificIDPhoto_sfic_heightPx;
    public static final int idPhotoAttrs_sfic_dpi = R.styleable.SpecificIDPhoto_sfic_dpi;
    public static final int idPhotoAttrs_sfic_backgroundColor = R.styleable.SpecificIDPhoto_sfic_backgroundColor;
    public static final int idPhotoAttrs_sfic_showHome = R.styleable.SpecificIDPhoto_sfic_showHome;
    public static final int idPhotoAttrs_sfic_showHomeOrder = R.styleable.SpecificIDPhoto_sfic_showHomeOrder;
    public static final int idPhotoAttrs_sfic_mustSetSizeInHome = R.styleable.SpecificIDPhoto_sfic_mustSetSizeInHome;
    public static final int idPhotoAttrs_sfic_locale = R.styleable.SpecificIDPhoto_sfic_locale;

    /**
     * Paper sizes carry only inch and millimetre dimensions, so this group has no pixel or dpi
     * indices.
     */
    public static final int[] paperAttrs = R.styleable.SpecificPaper;
    public static final int paperAttrs_spfp_widthInch = R.styleable.SpecificPaper_spfp_widthInch;
    public static final int paperAttrs_spfp_heightInch = R.styleable.SpecificPaper_spfp_heightInch;
    public static final int paperAttrs_spfp_widthMm = R.styleable.SpecificPaper_spfp_widthMm;
    public static final int paperAttrs_spfp_heightMm = R.styleable.SpecificPaper_spfp_heightMm;

    /** Index 0 is the label, index 1 the version key (Specifications reads them by index). */
    public static final int[] SPECIFICATIONS = R.styleable.Specifications;

    /** IDPhotoView: drawBorder, borderColor, strokeWidth, labelGap, labelOffset, textSize. */
    public static final int[] attrs = R.styleable.IDPhotoView;

    /**
     * Private so the constant holder is never instantiated.
     */
    private IdPhotoStyleable() {
    }
}
