/*
 * Callback tied to the ID photo item fragment. Kind 0 navigates up when the current item is null.
 * Any other kind rebuilds paperList from the given papers, copying all of them when photoItem is
 * null and otherwise keeping a paper only if the photo fits on it at least once both upright and
 * turned.
 */
package app.idphoto3;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoItemPapersCallback implements Function1<Object, Object> {
    public final int kind;
    public final IDPhotoItemFragment fragment;

    public PhotoItemPapersCallback(IDPhotoItemFragment frag, int kind) {
        this.kind = kind;
        this.fragment = frag;
    }

    @Override
    public final Object invoke(Object p0) {

        switch (kind) {
            case 0:
                // Only a null item triggers navigation; a non-null item leaves the screen as it
                // is.
                if (((IDPhotoItem) p0) == null) {
                    NavController nav = this.fragment.getNavController();
                    if (nav != null) {
                        nav.navigateUp();
                    }
                }
                return Unit.INSTANCE;

            default:
                List<? extends SpecificPaper> papers = (List<? extends SpecificPaper>) p0;
                Intrinsics.checkNotNullParameter(papers, "papers");

                IDPhotoItemFragment frag = this.fragment;
                // Clearing first keeps paperList limited to the latest papers; an empty input
                // leaves it empty.
                frag.paperList.clear();

                IDPhotoItem photo = frag.photoItem;
                ArrayList<SpecificPaper> paperList = frag.paperList;

                if (photo == null) {
                    paperList.addAll(papers);
                } else {
                    int size = papers.size();
                    for (int i = 0; i < size; ++i) {
                        SpecificPaper paper = (SpecificPaper) papers.get(i);

                        IDPhotoItem photo2 = frag.photoItem;
                        Intrinsics.checkNotNull(photo2);
                        int dpi = photo2.dpi;

                        IDPhotoItem photo3 = frag.photoItem;
                        Intrinsics.checkNotNull(photo3);
                        int photoWidth = photo3.pixelWidth;

                        IDPhotoItem photo4 = frag.photoItem;
                        Intrinsics.checkNotNull(photo4);
                        int photoHeight = photo4.pixelHeight;

                        // Integer division counts whole photos only. A paper of 1800 by 1200
                        // pixels with a photo of 413 by 531 pixels gives 4 times 2 = 8 upright and
                        // 2 times 3 = 6 rotated, so the paper is kept. A paper narrower than the
                        // photo in either fit gives 0 and is dropped.
                        int paperWidth = paper.getWidthPixels(dpi);
                        int paperHeight = paper.getHeightPixels(dpi);
                        // How many photos fit on the paper in each orientation
                        int countUpright = (paperWidth / photoWidth) * (paperHeight / photoHeight);
                        int countRotated = (paperHeight / photoWidth) * (paperWidth / photoHeight);
                        // Both counts must be nonzero, and a photo width or height of 0 throws
                        // ArithmeticException before this test is reached.
                        if (countUpright != 0 && countRotated != 0) {
                            paperList.add(paper);
                        }
                    }
                }

                return Unit.INSTANCE;
        }
    }
}
