/*
 * Supplies a ViewPager with nine pages, one for each collage size from 2 to 10 pictures. Each page
 * is a PicFragment built from the matching drawable array and picture count. The titles and
 * fragments arrays are parallel, so page i gets both its tab title and its fragment from index i.
 */
package app.collage.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.PicFragment;
import com.calleno.artstudio.shapecollage.simpleCollage.ShapeCollageTemplates;

public class CollagePagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i must match fragments[i]; for example, position 0 is titled "2 Pics" and shows the
     * twoDrawables fragment.
     */
    private final String[] titles = new String[]{"2 Pics", "3 Pics", "4 Pics","5 Pics","6 Pics","7 Pics","8 Pics","9 Pics","10 Pics"};
    /**
     * All nine fragments are built once when the adapter is created, and getItem returns the same
     * instance every time.
     */
    private final Fragment[] fragments = new Fragment[]{
            createFragment(ShapeCollageTemplates.twoDrawables, 2),
            createFragment(ShapeCollageTemplates.threeDrawables, 3),
            createFragment(ShapeCollageTemplates.fourDrawables, 4),
            createFragment(ShapeCollageTemplates.fiveDrawables, 5),
            createFragment(ShapeCollageTemplates.sixDrawables, 6),
            createFragment(ShapeCollageTemplates.sevenDrawables, 7),
            createFragment(ShapeCollageTemplates.eightDrawables, 8),
            createFragment(ShapeCollageTemplates.nineDrawables, 9),
            createFragment(ShapeCollageTemplates.tenDrawables, 10)
    };

    private PicFragment createFragment(int[] drawableIds, int picCount) {
        return new PicFragment(drawableIds, picCount);
    }


    public CollagePagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 8 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }
}
