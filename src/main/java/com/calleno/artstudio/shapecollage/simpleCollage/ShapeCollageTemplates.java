/*
 * Lists Android mipmap and drawable resource ids in fixed groups and maps each mipmap id from the
 * two-to-ten and empty groups to point data. Point data comes from two lookups. getPolygons
 * indexes a table of point lists that the constructor writes into the static polygons field, so an
 * instance must be built before it is first called. loadPolygons maps the same ids to asset file
 * names, reads the file with readAssetText and turns the text into nested float arrays with
 * parsePolygons. Both lookups return null for any id that has no case in their switch, which
 * includes every poster id and the black id.
 */
package com.calleno.artstudio.shapecollage.simpleCollage;

import android.content.Context;

import com.calleno.shapecollage.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Every member is static except the constructor, and the constructor only fills the static
 * polygons table. No instance state is ever read, so a single construction anywhere before the
 * first getPolygons call is enough. Adding a template means keeping four places in step: an id in
 * a mipmap array, a case in getPolygons pointing at a row of the table, that row in the
 * constructor, and a case in loadPolygons naming the asset file. Leaving one out makes the
 * matching lookup return null for that id.
 */
public class ShapeCollageTemplates {
    /**
     * Four entries, each the same R.mipmap.black id. Neither switch has a case for black, so both
     * lookups return null for it. Unlike the arrays below, this field is not final, so other code
     * can reassign the reference itself as well as change its elements.
     */
    public static int[] blankMipmaps = {R.mipmap.black, R.mipmap.black,R.mipmap.black, R.mipmap.black};
    /**
     * Stays null until a ShapeCollageTemplates is constructed, and getPolygons reads it with no
     * null check, so that construction must come first. Each row is one template's point list, and
     * every point in the table is an {x, y} pair of floats. The switch in getPolygons fixes the
     * row order, not the order of the mipmap arrays.
     */
    public static float[][][] polygons;
    /**
     * Six ids, ten1 through ten6; the trailing comma adds no element. getPolygons maps them to
     * rows 71 to 76 and loadPolygons maps them to assets 10_1.txt through 10_6.txt. A new id here
     * needs a case in both switches, or both return null for it.
     */
    public final static int[] tenMipmaps = {R.mipmap.ten1,
            R.mipmap.ten2,
            R.mipmap.ten3,
            R.mipmap.ten4,
            R.mipmap.ten5,
            R.mipmap.ten6, };
    /**
     * Seven ids, nine1 to nine7, the same count as nineDrawables. They resolve to polygons rows 64
     * to 70 and to assets 9_1.txt to 9_7.txt.
     */
    public final static int[] nineMipmaps = {R.mipmap.nine1,
            R.mipmap.nine2,
            R.mipmap.nine3,
            R.mipmap.nine4,
            R.mipmap.nine5,
            R.mipmap.nine6,
            R.mipmap.nine7};
    /**
     * Eight ids, eight1 to eight8, the same count as eightDrawables. They resolve to rows 56 to 63
     * and to assets 8_1.txt to 8_8.txt.
     */
    public final static int[] eightMipmaps = {R.mipmap.eight1,
            R.mipmap.eight2,
            R.mipmap.eight3,
            R.mipmap.eight4,
            R.mipmap.eight5,
            R.mipmap.eight6,
            R.mipmap.eight7,
            R.mipmap.eight8
    };
    /**
     * Seven ids, seven1 to seven7, the same count as sevenDrawables. They resolve to rows 49 to 55
     * and to assets 7_1.txt to 7_7.txt.
     */
    public final static int[] sevenMipmaps = {R.mipmap.seven1,
            R.mipmap.seven2,
            R.mipmap.seven3,
            R.mipmap.seven4,
            R.mipmap.seven5,
            R.mipmap.seven6,
            R.mipmap.seven7
    };
    /**
     * Eleven ids, six1 to six11, the same count as sixDrawables. They resolve to rows 38 to 48 and
     * to assets 6_1.txt to 6_11.txt.
     */
    public final static int[] sixMipmaps = {R.mipmap.six1,
            R.mipmap.six2,
            R.mipmap.six3,
            R.mipmap.six4,
            R.mipmap.six5,
            R.mipmap.six6,
            R.mipmap.six7,
            R.mipmap.six8,
            R.mipmap.six9,
            R.mipmap.six10,
            R.mipmap.six11
    };
    /**
     * Eleven ids, five1 to five11, the same count as fiveDrawables. They resolve to rows 27 to 37
     * and to assets 5_1.txt to 5_11.txt.
     */
    public final static int[] fiveMipmaps = {R.mipmap.five1,
            R.mipmap.five2,
            R.mipmap.five3,
            R.mipmap.five4,
            R.mipmap.five5,
            R.mipmap.five6,
            R.mipmap.five7,
            R.mipmap.five8,
            R.mipmap.five9,
            R.mipmap.five10,
            R.mipmap.five11
    };
    /**
     * Eleven ids, four1 to four11, the same count as fourDrawables. They resolve to rows 16 to 26;
     * each of those rows in the constructor's table holds exactly four points.
     */
    public final static int[] fourMipmaps = {R.mipmap.four1,
            R.mipmap.four2,
            R.mipmap.four3,
            R.mipmap.four4,
            R.mipmap.four5,
            R.mipmap.four6,
            R.mipmap.four7,
            R.mipmap.four8,
            R.mipmap.four9,
            R.mipmap.four10,
            R.mipmap.four11
    };
    /**
     * Ten ids, three1 to three10, the same count as threeDrawables. They resolve to rows 6 to 15;
     * each of those rows holds exactly three points.
     */
    public final static int[] threeMipmaps = {R.mipmap.three1,
            R.mipmap.three2,
            R.mipmap.three3,
            R.mipmap.three4,
            R.mipmap.three5,
            R.mipmap.three6,
            R.mipmap.three7,
            R.mipmap.three8,
            R.mipmap.three9,
            R.mipmap.three10};
    /**
     * Six ids, two1 to two6, the same count as twoDrawables. They resolve to rows 0 to 5; each of
     * those rows holds exactly two points.
     */
    public final static int[] twoMipmaps = {R.mipmap.two1,
            R.mipmap.two2,
            R.mipmap.two3,
            R.mipmap.two4,
            R.mipmap.two5,
            R.mipmap.two6};
    /**
     * Fifty-eight ids, empty1 to empty58. getPolygons maps emptyN to row 76 + N, and loadPolygons
     * maps it to asset p_N.txt. The trailing comma after the last entry adds no element.
     */
    public final static int[] emptyMipmaps = {R.mipmap.empty1,
            R.mipmap.empty2,
            R.mipmap.empty3,
            R.mipmap.empty4,
            R.mipmap.empty5,
            R.mipmap.empty6,
            R.mipmap.empty7,
            R.mipmap.empty8,
            R.mipmap.empty9,
            R.mipmap.empty10,
            R.mipmap.empty11,
            R.mipmap.empty12,
            R.mipmap.empty13,
            R.mipmap.empty14,
            R.mipmap.empty15,
            R.mipmap.empty16,
            R.mipmap.empty17,
            R.mipmap.empty18,
            R.mipmap.empty19,
            R.mipmap.empty20,
            R.mipmap.empty21,
            R.mipmap.empty22,
            R.mipmap.empty23,
            R.mipmap.empty24,
            R.mipmap.empty25,
            R.mipmap.empty26,
            R.mipmap.empty27,
            R.mipmap.empty28,
            R.mipmap.empty29,
            R.mipmap.empty30,
            R.mipmap.empty31,
            R.mipmap.empty32,
            R.mipmap.empty33,
            R.mipmap.empty34,
            R.mipmap.empty35,
            R.mipmap.empty36,
            R.mipmap.empty37,
            R.mipmap.empty38,
            R.mipmap.empty39,
            R.mipmap.empty40,
            R.mipmap.empty41,
            R.mipmap.empty42,
            R.mipmap.empty43,
            R.mipmap.empty44,
            R.mipmap.empty45,
            R.mipmap.empty46,
            R.mipmap.empty47,
            R.mipmap.empty48,
            R.mipmap.empty49,
            R.mipmap.empty50,
            R.mipmap.empty51,
            R.mipmap.empty52,
            R.mipmap.empty53,
            R.mipmap.empty54,
            R.mipmap.empty55,
            R.mipmap.empty56,
            R.mipmap.empty57,
            R.mipmap.empty58,
    };
    /**
     * Fifty-eight ids, the same count as emptyMipmaps. No case in either switch names a poster id,
     * so getPolygons and loadPolygons both return null for every entry here.
     */
    public final static int[] posterMipmaps = {R.mipmap.poster1,
            R.mipmap.poster2,
            R.mipmap.poster3,
            R.mipmap.poster4,
            R.mipmap.poster5,
            R.mipmap.poster6,
            R.mipmap.poster7,
            R.mipmap.poster8,
            R.mipmap.poster9,
            R.mipmap.poster10,
            R.mipmap.poster11,
            R.mipmap.poster12,
            R.mipmap.poster13,
            R.mipmap.poster14,
            R.mipmap.poster15,
            R.mipmap.poster16,
            R.mipmap.poster17,
            R.mipmap.poster18,
            R.mipmap.poster19,
            R.mipmap.poster20,
            R.mipmap.poster21,
            R.mipmap.poster22,
            R.mipmap.poster23,
            R.mipmap.poster24,
            R.mipmap.poster25,
            R.mipmap.poster26,
            R.mipmap.poster27,
            R.mipmap.poster28,
            R.mipmap.poster29,
            R.mipmap.poster30,
            R.mipmap.poster31,
            R.mipmap.poster32,
            R.mipmap.poster33,
            R.mipmap.poster34,
            R.mipmap.poster35,
            R.mipmap.poster36,
            R.mipmap.poster37,
            R.mipmap.poster38,
            R.mipmap.poster39,
            R.mipmap.poster40,
            R.mipmap.poster41,
            R.mipmap.poster42,
            R.mipmap.poster43,
            R.mipmap.poster44,
            R.mipmap.poster45,
            R.mipmap.poster46,
            R.mipmap.poster47,
            R.mipmap.poster48,
            R.mipmap.poster49,
            R.mipmap.poster50,
            R.mipmap.poster51,
            R.mipmap.poster52,
            R.mipmap.poster53,
            R.mipmap.poster54,
            R.mipmap.poster55,
            R.mipmap.poster56,
            R.mipmap.poster57,
            R.mipmap.poster58,
    };

    /**
     * Drawable counterparts of the mipmap groups. Each of the nine drawable arrays has the same
     * length as the mipmap array of the same group; here that is six, like twoMipmaps. Neither
     * switch has a case for any R.drawable name, so these ids are not keys for getPolygons or
     * loadPolygons.
     */
    public final static int[] twoDrawables = {R.drawable.two1t, R.drawable.two2t, R.drawable.two3t, R.drawable.two4t, R.drawable.two5t, R.drawable.two6t,};
    /**
     * Ten ids, the same length as threeMipmaps.
     */
    public final static int[] threeDrawables = {R.drawable.three1t, R.drawable.three2t, R.drawable.three3t, R.drawable.three4t, R.drawable.three5t, R.drawable.three6t, R.drawable.three7t, R.drawable.three8t, R.drawable.three9t, R.drawable.three10t,};
    /**
     * Declared between the three and four groups, out of numeric order. Only the name ties it to
     * the five group, and it has eleven ids like fiveMipmaps.
     */
    public final static int[] fiveDrawables = {R.drawable.five1t, R.drawable.five2t, R.drawable.five3t, R.drawable.five4t, R.drawable.five5t, R.drawable.five6t, R.drawable.five7t, R.drawable.five8t, R.drawable.five9t, R.drawable.five10t, R.drawable.five11t,};
    /**
     * Eleven ids, the same length as fourMipmaps.
     */
    public final static int[] fourDrawables = {R.drawable.four1t, R.drawable.four2t, R.drawable.four3t, R.drawable.four4t, R.drawable.four5t, R.drawable.four6t, R.drawable.four7t, R.drawable.four8t, R.drawable.four9t, R.drawable.four10t, R.drawable.four11t,};
    /**
     * Six ids, the same length as tenMipmaps.
     */
    public final static int[] tenDrawables = {R.drawable.ten1t, R.drawable.ten2t, R.drawable.ten3t, R.drawable.ten4t, R.drawable.ten5t, R.drawable.ten6t,};
    /**
     * Seven ids, the same length as nineMipmaps.
     */
    public final static int[] nineDrawables = {R.drawable.nine1t, R.drawable.nine2t, R.drawable.nine3t, R.drawable.nine4t, R.drawable.nine5t, R.drawable.nine6t, R.drawable.nine7t,};
    /**
     * Eight ids, the same length as eightMipmaps.
     */
    public final static int[] eightDrawables = {R.drawable.eight1t, R.drawable.eight2t, R.drawable.eight3t, R.drawable.eight4t, R.drawable.eight5t, R.drawable.eight6t, R.drawable.eight7t, R.drawable.eight8t,};
    /**
     * Seven ids, the same length as sevenMipmaps.
     */
    public final static int[] sevenDrawables = {R.drawable.seven1t, R.drawable.seven2t, R.drawable.seven3t, R.drawable.seven4t, R.drawable.seven5t, R.drawable.seven6t, R.drawable.seven7t,};
    /**
     * Eleven ids, the same length as sixMipmaps.
     */
    public final static int[] sixDrawables = {R.drawable.six1t, R.drawable.six2t, R.drawable.six3t, R.drawable.six4t, R.drawable.six5t, R.drawable.six6t, R.drawable.six7t, R.drawable.six8t, R.drawable.six9t, R.drawable.six10t, R.drawable.six11t,};
    
    /**
     * The explicit super() call adds nothing, because Object's constructor would run anyway. The
     * body writes a static field, so each new instance swaps the table that every caller of
     * getPolygons reads from that point on.
     */
    public ShapeCollageTemplates() {
        super();
        // A fresh table is allocated on every construction and replaces the static reference. Rows
        // already handed out by getPolygons keep pointing into the previous table, and later calls
        // see the new one. Rows are read only through the fixed indices in getPolygons, from 0 up
        // to 134, so inserting or removing a row here shifts every template after it unless the
        // switch is renumbered to match.
        polygons = new float[][][] {
                {{150, 300}, {450, 300}},
                {{300, 150}, {300, 450}},
                {{300, 200}, {300, 500}},
                {{300, 100}, {300, 370}},
                {{100, 300}, {400, 300}},
                {{200, 300}, {500, 300}},
                {{70, 317}, {295, 361}, {500, 291}},
                {{481, 95}, {298, 276}, {94, 490}},
                {{134, 448}, {295, 312}, {494, 124}},
                {{88, 225}, {291, 286}, {490, 360}},
                {{150, 220}, {440, 220}, {300, 500}},
                {{300, 110}, {150, 380}, {440, 380}},
                {{310, 120}, {100, 300}, {310, 450}},
                {{150,180}, {460, 300}, {300, 450}},
                {{190, 140}, {475, 270}, {190, 420}},
                {{150, 325}, {300, 150}, {450, 325}},
                {{85, 275}, {275, 275}, {475, 275}, {475, 275}},
                {{85, 275}, {400, 140}, {400, 420}, {475, 275}},
                {{140, 150}, {430, 280}, {140, 450}, {475, 275}},
                {{140, 255}, {420, 140}, {300, 450}, {475, 275}},
                {{420, 250}, {300, 450}, {110, 300}, {475, 275}},
                {{300, 120}, {480, 300}, {140, 400}, {475, 275}},
                {{185, 150}, {450, 400}, {140, 450}, {475, 275}},
                {{410, 150}, {450, 450}, {150, 400}, {475, 275}},
                {{130, 200}, {420, 220}, {300, 450}, {475, 275}},
                {{280, 150}, {400, 400}, {150, 400}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},
                {{150, 150}, {400, 150}, {280, 420}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}, {475, 275}},

        };

    }

    // Text format: polygons separated by ';', points by ':', coordinates by ','.
    public static float[][][] parsePolygons(String text){
        // The whole text is split on ';' first, one piece per polygon. String.split with no limit
        // drops trailing empty pieces, so a text ending in ';' adds no polygon and ';' alone gives
        // an empty result. An empty piece at the start or between others is kept and later fails
        // in Float.parseFloat. A null text throws NullPointerException on this call.
        String[] polygonTexts = text.split(";");
        // Only the outer length is fixed here; each slot gets its own point array below, so
        // polygons may hold different numbers of points.
        float[][][] polygons = new float[polygonTexts.length][][];
        for(int i =0;i<polygonTexts.length;i++){
            // Each polygon piece splits on ':' into point texts. For example, '1,2:3,4:5,6' gives
            // the three texts '1,2', '3,4' and '5,6'.
            String[] pointTexts = polygonTexts[i].split(":");
            float[][] points = new float[pointTexts.length][];
            for(int j=0;j<pointTexts.length;j++){
                // Nothing checks how many values a point has, so '1,2,3' yields a three-float
                // point and '7' a one-float point. Only the constructor's table guarantees {x, y}
                // pairs.
                String[] coordinateTexts = pointTexts[j].split(",");
                float[] coordinate = new float[coordinateTexts.length];
                for(int k=0;k<coordinateTexts.length;k++){
                    // Float.parseFloat ignores leading and trailing whitespace, so a '\n' that
                    // readAssetText leaves next to a separator does not break parsing. Any other
                    // text that is not a number, including an empty piece, throws
                    // NumberFormatException out of this method, and no partial result is returned.
                    coordinate[k] = Float.parseFloat(coordinateTexts[k]);
                }
                points[j] = coordinate;
            }
            polygons[i] = points;
        }
        // Worked example: '1,2:3,4;5,6:7,8:9,10' returns two polygons. The first holds {1,2} and
        // {3,4}; the second holds {5,6}, {7,8} and {9,10}. An empty string splits into a single
        // empty piece, so it throws instead of returning an empty array.
        return polygons;
    }

    /**
     * Reads one asset file into a single string. The lines are joined with '\n' in the order they
     * appear. If reading fails part-way through, the lines read so far are returned, because text
     * is extended line by line before any exception can leave the loop.
     */
    public static String readAssetText (Context context, String fileName) {
        String text = "";
        // Declared before the try and starting as null, so the catch and finally blocks can tell
        // whether a stream was ever opened. If open throws, it stays null and nothing is closed.
        BufferedReader reader = null;
        try {
            // Bytes are decoded with the platform default charset. Opening a name that is not in
            // the assets throws IOException, so text keeps its initial "".
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            // readLine strips the line terminator, whether it is '\n', '\r' or '\r\n'. Separators
            // are added back only between lines below.
            String line = reader.readLine();
            // The first line is stored without a leading "\n". For an empty file readLine gives
            // null here, and text stays null because the loop's next readLine also returns null.
            text = line;
            // Each later line is appended after a '\n', so line endings come back normalized. An
            // asset holding 'a\r\nb\n' is returned as 'a\nb', with the final newline dropped.
            while ((line = reader.readLine()) != null) {
                text+= "\n"+line; //process line
            }
        } catch (IOException e) {
            //输入流关闭
            if (reader != null) {
                // Closing here and again in finally does no harm, since closing a reader that is
                // already closed has no effect. The IOException is not rethrown, so the method
                // returns normally with whatever text it holds at that point.
                try {
                    reader.close();
                } catch (IOException e1) {}
            }
        } finally {
            //输入流关闭
            if (reader != null) {
                // Runs on every path, including a successful read, so the asset stream is released
                // before the text is returned. A failure while closing is ignored and does not
                // change the result.
                try {
                    reader.close();
                } catch (IOException e) {
                    //nothing to be done here
                }
            }
        }
        return text;
    }
    /**
     * Returns one template's point list straight from the static polygons table, using a fixed
     * mapping from mipmap id to row. The row is the table's own array, not a copy, so edits a
     * caller makes to it show up in later calls until the constructor replaces the table. For an
     * id with no case, null is returned without touching the table, even before construction.
     */
    public static float[][] getPolygons(int mipmap){
        // Case labels must be constant expressions, so this switch compiles only while the
        // R.mipmap fields are constants. Two labels with the same value would be rejected at
        // compile time, so no id can map to two rows.
        switch (mipmap){
            // Rows are handed out in group order with no gaps: two1 to two6 take rows 0 to 5, and
            // each later group starts right where the previous one ended.
            case R.mipmap.two1:
                return polygons[0];
            case R.mipmap.two2:
                return polygons[1];
            case R.mipmap.two3:
                return polygons[2];
            case R.mipmap.two4:
                return polygons[3];
            case R.mipmap.two5:
                return polygons[4];
            case R.mipmap.two6:
                return polygons[5];
           
            // three1 to three10 take rows 6 to 15, so threeN reads row 5 + N; for example, three4
            // gives row 9.
            case R.mipmap.three1:
                return polygons[6];
            case R.mipmap.three2:
                return polygons[7];
            case R.mipmap.three3:
                return polygons[8];
            case R.mipmap.three4:
                return polygons[9];
            case R.mipmap.three5:
                return polygons[10];
            case R.mipmap.three6:
                return polygons[11];
            case R.mipmap.three7:
                return polygons[12];
            case R.mipmap.three8:
                return polygons[13];
            case R.mipmap.three9:
                return polygons[14];
            case R.mipmap.three10:
                return polygons[15];

            // four1 to four11 take rows 16 to 26, so fourN reads row 15 + N; for example, four4
            // gives row 19.
            case R.mipmap.four1:
                return polygons[16];
            case R.mipmap.four2:
                return polygons[17];
            case R.mipmap.four3:
                return polygons[18];
            case R.mipmap.four4:
                return polygons[19];
            case R.mipmap.four5:
                return polygons[20];
            case R.mipmap.four6:
                return polygons[21];
            case R.mipmap.four7:
                return polygons[22];
            case R.mipmap.four8:
                return polygons[23];
            case R.mipmap.four9:
                return polygons[24];
            case R.mipmap.four10:
                return polygons[25];
            case R.mipmap.four11:
                return polygons[26];

            // five1 to five11 take rows 27 to 37, so fiveN reads row 26 + N; for example, five11
            // gives row 37.
            case R.mipmap.five1:
                return polygons[27];
            case R.mipmap.five2:
                return polygons[28];
            case R.mipmap.five3:
                return polygons[29];
            case R.mipmap.five4:
                return polygons[30];
            case R.mipmap.five5:
                return polygons[31];
            case R.mipmap.five6:
                return polygons[32];
            case R.mipmap.five7:
                return polygons[33];
            case R.mipmap.five8:
                return polygons[34];
            case R.mipmap.five9:
                return polygons[35];
            case R.mipmap.five10:
                return polygons[36];
            case R.mipmap.five11:
                return polygons[37];

            // six1 to six11 take rows 38 to 48, so sixN reads row 37 + N.
            case R.mipmap.six1:
                return polygons[38];
            case R.mipmap.six2:
                return polygons[39];
            case R.mipmap.six3:
                return polygons[40];
            case R.mipmap.six4:
                return polygons[41];
            case R.mipmap.six5:
                return polygons[42];
            case R.mipmap.six6:
                return polygons[43];
            case R.mipmap.six7:
                return polygons[44];
            case R.mipmap.six8:
                return polygons[45];
            case R.mipmap.six9:
                return polygons[46];
            case R.mipmap.six10:
                return polygons[47];
            case R.mipmap.six11:
                return polygons[48];

            // seven1 to seven7 take rows 49 to 55, so sevenN reads row 48 + N.
            case R.mipmap.seven1:
                return polygons[49];
            case R.mipmap.seven2:
                return polygons[50];
            case R.mipmap.seven3:
                return polygons[51];
            case R.mipmap.seven4:
                return polygons[52];
            case R.mipmap.seven5:
                return polygons[53];
            case R.mipmap.seven6:
                return polygons[54];
            case R.mipmap.seven7:
                return polygons[55];

            // eight1 to eight8 take rows 56 to 63, so eightN reads row 55 + N.
            case R.mipmap.eight1:
                return polygons[56];
            case R.mipmap.eight2:
                return polygons[57];
            case R.mipmap.eight3:
                return polygons[58];
            case R.mipmap.eight4:
                return polygons[59];
            case R.mipmap.eight5:
                return polygons[60];
            case R.mipmap.eight6:
                return polygons[61];
            case R.mipmap.eight7:
                return polygons[62];
            case R.mipmap.eight8:
                return polygons[63];

            // nine1 to nine7 take rows 64 to 70, so nineN reads row 63 + N.
            case R.mipmap.nine1:
                return polygons[64];
            case R.mipmap.nine2:
                return polygons[65];
            case R.mipmap.nine3:
                return polygons[66];
            case R.mipmap.nine4:
                return polygons[67];
            case R.mipmap.nine5:
                return polygons[68];
            case R.mipmap.nine6:
                return polygons[69];
            case R.mipmap.nine7:
                return polygons[70];

            // ten1 to ten6 take rows 71 to 76, so tenN reads row 70 + N.
            case R.mipmap.ten1:
                return polygons[71];
            case R.mipmap.ten2:
                return polygons[72];
            case R.mipmap.ten3:
                return polygons[73];
            case R.mipmap.ten4:
                return polygons[74];
            case R.mipmap.ten5:
                return polygons[75];
            case R.mipmap.ten6:
                return polygons[76];
            // The empty ids follow the ten group by the same rule: emptyN takes row 76 + N. So
            // empty1 is row 77 and empty58 is row 134, the highest index any case reads.
            case R.mipmap.empty1:
                return polygons[77];
            case R.mipmap.empty2:
                return polygons[78];
            case R.mipmap.empty3:
                return polygons[79];
            case R.mipmap.empty4:
                return polygons[80];
            case R.mipmap.empty5:
                return polygons[81];
            case R.mipmap.empty6:
                return polygons[82];
            case R.mipmap.empty7:
                return polygons[83];
            case R.mipmap.empty8:
                return polygons[84];
            case R.mipmap.empty9:
                return polygons[85];
            case R.mipmap.empty10:
                return polygons[86];
            case R.mipmap.empty11:
                return polygons[87];
            case R.mipmap.empty12:
                return polygons[88];
            case R.mipmap.empty13:
                return polygons[89];
            case R.mipmap.empty14:
                return polygons[90];
            case R.mipmap.empty15:
                return polygons[91];
            case R.mipmap.empty16:
                return polygons[92];
            case R.mipmap.empty17:
                return polygons[93];
            case R.mipmap.empty18:
                return polygons[94];
            case R.mipmap.empty19:
                return polygons[95];
            case R.mipmap.empty20:
                return polygons[96];
            case R.mipmap.empty21:
                return polygons[97];
            case R.mipmap.empty22:
                return polygons[98];
            case R.mipmap.empty23:
                return polygons[99];
            case R.mipmap.empty24:
                return polygons[100];
            case R.mipmap.empty25:
                return polygons[101];
            case R.mipmap.empty26:
                return polygons[102];
            case R.mipmap.empty27:
                return polygons[103];
            case R.mipmap.empty28:
                return polygons[104];
            case R.mipmap.empty29:
                return polygons[105];
            case R.mipmap.empty30:
                return polygons[106];
            case R.mipmap.empty31:
                return polygons[107];
            case R.mipmap.empty32:
                return polygons[108];
            case R.mipmap.empty33:
                return polygons[109];
            case R.mipmap.empty34:
                return polygons[110];
            case R.mipmap.empty35:
                return polygons[111];
            case R.mipmap.empty36:
                return polygons[112];
            case R.mipmap.empty37:
                return polygons[113];
            case R.mipmap.empty38:
                return polygons[114];
            case R.mipmap.empty39:
                return polygons[115];
            case R.mipmap.empty40:
                return polygons[116];
            case R.mipmap.empty41:
                return polygons[117];
            case R.mipmap.empty42:
                return polygons[118];
            case R.mipmap.empty43:
                return polygons[119];
            case R.mipmap.empty44:
                return polygons[120];
            case R.mipmap.empty45:
                return polygons[121];
            case R.mipmap.empty46:
                return polygons[122];
            case R.mipmap.empty47:
                return polygons[123];
            case R.mipmap.empty48:
                return polygons[124];
            case R.mipmap.empty49:
                return polygons[125];
            case R.mipmap.empty50:
                return polygons[126];
            case R.mipmap.empty51:
                return polygons[127];
            case R.mipmap.empty52:
                return polygons[128];
            case R.mipmap.empty53:
                return polygons[129];
            case R.mipmap.empty54:
                return polygons[130];
            case R.mipmap.empty55:
                return polygons[131];
            case R.mipmap.empty56:
                return polygons[132];
            case R.mipmap.empty57:
                return polygons[133];
            case R.mipmap.empty58:
                return polygons[134];
            // Reached for black, for every poster id, for drawable ids and for any other int, so
            // callers must handle a null result.
            default:
                return null;
        }
    }
    /**
     * Looks up the same templates from asset files instead of the in-memory table. The id selects
     * a file name, readAssetText reads the file, and parsePolygons turns its text into polygons.
     * It returns an array of polygons, not the single point list that getPolygons gives. It does
     * not depend on the constructor, and it reads and parses again on every call, so each result
     * is a new array the caller may change.
     */
    public static float[][][] loadPolygons(Context context, int mipmap){
        // Left unassigned until a case sets it. Every case that reaches the final return sets it,
        // and the default returns early, which is what lets the compiler accept the read at the
        // end.
        String fileName;
        switch (mipmap){
            // File names follow '<group number>_<index>.txt', with the group written as digits, so
            // two3 gives '2_3.txt'.
            case R.mipmap.two1:
                fileName = "2_1.txt";
                break;
            case R.mipmap.two2:
                fileName = "2_2.txt";
                break;
            case R.mipmap.two3:
                fileName = "2_3.txt";
                break;
            case R.mipmap.two4:
                fileName = "2_4.txt";
                break;
            case R.mipmap.two5:
                fileName = "2_5.txt";
                break;
            case R.mipmap.two6:
                fileName = "2_6.txt";
                break;

            // three ids map the same way, so threeN gives '3_N.txt', up to '3_10.txt'.
            case R.mipmap.three1:
                fileName = "3_1.txt";
                break;
            case R.mipmap.three2:
                fileName = "3_2.txt";
                break;
            case R.mipmap.three3:
                fileName = "3_3.txt";
                break;
            case R.mipmap.three4:
                fileName = "3_4.txt";
                break;
            case R.mipmap.three5:
                fileName = "3_5.txt";
                break;
            case R.mipmap.three6:
                fileName = "3_6.txt";
                break;
            case R.mipmap.three7:
                fileName = "3_7.txt";
                break;
            case R.mipmap.three8:
                fileName = "3_8.txt";
                break;
            case R.mipmap.three9:
                fileName = "3_9.txt";
                break;
            case R.mipmap.three10:
                fileName = "3_10.txt";
                break;

            // fourN gives '4_N.txt', up to '4_11.txt'.
            case R.mipmap.four1:
                fileName = "4_1.txt";
                break;
            case R.mipmap.four2:
                fileName = "4_2.txt";
                break;
            case R.mipmap.four3:
                fileName = "4_3.txt";
                break;
            case R.mipmap.four4:
                fileName = "4_4.txt";
                break;
            case R.mipmap.four5:
                fileName = "4_5.txt";
                break;
            case R.mipmap.four6:
                fileName = "4_6.txt";
                break;
            case R.mipmap.four7:
                fileName = "4_7.txt";
                break;
            case R.mipmap.four8:
                fileName = "4_8.txt";
                break;
            case R.mipmap.four9:
                fileName = "4_9.txt";
                break;
            case R.mipmap.four10:
                fileName = "4_10.txt";
                break;
            case R.mipmap.four11:
                fileName = "4_11.txt";
                break;

            // fiveN gives '5_N.txt', up to '5_11.txt'.
            case R.mipmap.five1:
                fileName = "5_1.txt";
                break;
            case R.mipmap.five2:
                fileName = "5_2.txt";
                break;
            case R.mipmap.five3:
                fileName = "5_3.txt";
                break;
            case R.mipmap.five4:
                fileName = "5_4.txt";
                break;
            case R.mipmap.five5:
                fileName = "5_5.txt";
                break;
            case R.mipmap.five6:
                fileName = "5_6.txt";
                break;
            case R.mipmap.five7:
                fileName = "5_7.txt";
                break;
            case R.mipmap.five8:
                fileName = "5_8.txt";
                break;
            case R.mipmap.five9:
                fileName = "5_9.txt";
                break;
            case R.mipmap.five10:
                fileName = "5_10.txt";
                break;
            case R.mipmap.five11:
                fileName = "5_11.txt";
                break;

            // sixN gives '6_N.txt', up to '6_11.txt'.
            case R.mipmap.six1:
                fileName = "6_1.txt";
                break;
            case R.mipmap.six2:
                fileName = "6_2.txt";
                break;
            case R.mipmap.six3:
                fileName = "6_3.txt";
                break;
            case R.mipmap.six4:
                fileName = "6_4.txt";
                break;
            case R.mipmap.six5:
                fileName = "6_5.txt";
                break;
            case R.mipmap.six6:
                fileName = "6_6.txt";
                break;
            case R.mipmap.six7:
                fileName = "6_7.txt";
                break;
            case R.mipmap.six8:
                fileName = "6_8.txt";
                break;
            case R.mipmap.six9:
                fileName = "6_9.txt";
                break;
            case R.mipmap.six10:
                fileName = "6_10.txt";
                break;
            case R.mipmap.six11:
                fileName = "6_11.txt";
                break;

            // sevenN gives '7_N.txt', up to '7_7.txt'.
            case R.mipmap.seven1:
                fileName = "7_1.txt";
                break;
            case R.mipmap.seven2:
                fileName = "7_2.txt";
                break;
            case R.mipmap.seven3:
                fileName = "7_3.txt";
                break;
            case R.mipmap.seven4:
                fileName = "7_4.txt";
                break;
            case R.mipmap.seven5:
                fileName = "7_5.txt";
                break;
            case R.mipmap.seven6:
                fileName = "7_6.txt";
                break;
            case R.mipmap.seven7:
                fileName = "7_7.txt";
                break;

            // eightN gives '8_N.txt', up to '8_8.txt'.
            case R.mipmap.eight1:
                fileName = "8_1.txt";
                break;
            case R.mipmap.eight2:
                fileName = "8_2.txt";
                break;
            case R.mipmap.eight3:
                fileName = "8_3.txt";
                break;
            case R.mipmap.eight4:
                fileName = "8_4.txt";
                break;
            case R.mipmap.eight5:
                fileName = "8_5.txt";
                break;
            case R.mipmap.eight6:
                fileName = "8_6.txt";
                break;
            case R.mipmap.eight7:
                fileName = "8_7.txt";
                break;
            case R.mipmap.eight8:
                fileName = "8_8.txt";
                break;

            // nineN gives '9_N.txt', up to '9_7.txt'.
            case R.mipmap.nine1:
                fileName = "9_1.txt";
                break;
            case R.mipmap.nine2:
                fileName = "9_2.txt";
                break;
            case R.mipmap.nine3:
                fileName = "9_3.txt";
                break;
            case R.mipmap.nine4:
                fileName = "9_4.txt";
                break;
            case R.mipmap.nine5:
                fileName = "9_5.txt";
                break;
            case R.mipmap.nine6:
                fileName = "9_6.txt";
                break;
            case R.mipmap.nine7:
                fileName = "9_7.txt";
                break;

            // The ten group takes a two-digit prefix, so tenN gives '10_N.txt'; for example, ten6
            // gives '10_6.txt'.
            case R.mipmap.ten1:
                fileName = "10_1.txt";
                break;
            case R.mipmap.ten2:
                fileName = "10_2.txt";
                break;
            case R.mipmap.ten3:
                fileName = "10_3.txt";
                break;
            case R.mipmap.ten4:
                fileName = "10_4.txt";
                break;
            case R.mipmap.ten5:
                fileName = "10_5.txt";
                break;
            case R.mipmap.ten6:
                fileName = "10_6.txt";
                break;

            // The empty group is the only one whose prefix is a letter, so emptyN gives 'p_N.txt',
            // from 'p_1.txt' up to 'p_58.txt'.
            case R.mipmap.empty1:
                fileName = "p_1.txt";
                break;
            case R.mipmap.empty2:
                fileName = "p_2.txt";
                break;
            case R.mipmap.empty3:
                fileName = "p_3.txt";
                break;
            case R.mipmap.empty4:
                fileName = "p_4.txt";
                break;
            case R.mipmap.empty5:
                fileName = "p_5.txt";
                break;
            case R.mipmap.empty6:
                fileName = "p_6.txt";
                break;
            case R.mipmap.empty7:
                fileName = "p_7.txt";
                break;
            case R.mipmap.empty8:
                fileName = "p_8.txt";
                break;
            case R.mipmap.empty9:
                fileName = "p_9.txt";
                break;
            case R.mipmap.empty10:
                fileName = "p_10.txt";
                break;
            case R.mipmap.empty11:
                fileName = "p_11.txt";
                break;
            case R.mipmap.empty12:
                fileName = "p_12.txt";
                break;
            case R.mipmap.empty13:
                fileName = "p_13.txt";
                break;
            case R.mipmap.empty14:
                fileName = "p_14.txt";
                break;
            case R.mipmap.empty15:
                fileName = "p_15.txt";
                break;
            case R.mipmap.empty16:
                fileName = "p_16.txt";
                break;
            case R.mipmap.empty17:
                fileName = "p_17.txt";
                break;
            case R.mipmap.empty18:
                fileName = "p_18.txt";
                break;
            case R.mipmap.empty19:
                fileName = "p_19.txt";
                break;
            case R.mipmap.empty20:
                fileName = "p_20.txt";
                break;
            case R.mipmap.empty21:
                fileName = "p_21.txt";
                break;
            case R.mipmap.empty22:
                fileName = "p_22.txt";
                break;
            case R.mipmap.empty23:
                fileName = "p_23.txt";
                break;
            case R.mipmap.empty24:
                fileName = "p_24.txt";
                break;
            case R.mipmap.empty25:
                fileName = "p_25.txt";
                break;
            case R.mipmap.empty26:
                fileName = "p_26.txt";
                break;
            case R.mipmap.empty27:
                fileName = "p_27.txt";
                break;
            case R.mipmap.empty28:
                fileName = "p_28.txt";
                break;
            case R.mipmap.empty29:
                fileName = "p_29.txt";
                break;
            case R.mipmap.empty30:
                fileName = "p_30.txt";
                break;
            case R.mipmap.empty31:
                fileName = "p_31.txt";
                break;
            case R.mipmap.empty32:
                fileName = "p_32.txt";
                break;
            case R.mipmap.empty33:
                fileName = "p_33.txt";
                break;
            case R.mipmap.empty34:
                fileName = "p_34.txt";
                break;
            case R.mipmap.empty35:
                fileName = "p_35.txt";
                break;
            case R.mipmap.empty36:
                fileName = "p_36.txt";
                break;
            case R.mipmap.empty37:
                fileName = "p_37.txt";
                break;
            case R.mipmap.empty38:
                fileName = "p_38.txt";
                break;
            case R.mipmap.empty39:
                fileName = "p_39.txt";
                break;
            case R.mipmap.empty40:
                fileName = "p_40.txt";
                break;
            case R.mipmap.empty41:
                fileName = "p_41.txt";
                break;
            case R.mipmap.empty42:
                fileName = "p_42.txt";
                break;
            case R.mipmap.empty43:
                fileName = "p_43.txt";
                break;
            case R.mipmap.empty44:
                fileName = "p_44.txt";
                break;
            case R.mipmap.empty45:
                fileName = "p_45.txt";
                break;
            case R.mipmap.empty46:
                fileName = "p_46.txt";
                break;
            case R.mipmap.empty47:
                fileName = "p_47.txt";
                break;
            case R.mipmap.empty48:
                fileName = "p_48.txt";
                break;
            case R.mipmap.empty49:
                fileName = "p_49.txt";
                break;
            case R.mipmap.empty50:
                fileName = "p_50.txt";
                break;
            case R.mipmap.empty51:
                fileName = "p_51.txt";
                break;
            case R.mipmap.empty52:
                fileName = "p_52.txt";
                break;
            case R.mipmap.empty53:
                fileName = "p_53.txt";
                break;
            case R.mipmap.empty54:
                fileName = "p_54.txt";
                break;
            case R.mipmap.empty55:
                fileName = "p_55.txt";
                break;
            case R.mipmap.empty56:
                fileName = "p_56.txt";
                break;
            case R.mipmap.empty57:
                fileName = "p_57.txt";
                break;
            case R.mipmap.empty58:
                fileName = "p_58.txt";
                break;

            // Unknown ids, including posters and black, return null before any asset is opened.
            default:
                return null;
        }
        // If the asset is missing, readAssetText returns '' and parsePolygons throws
        // NumberFormatException. If the asset is empty, it returns null and parsePolygons throws
        // NullPointerException. A read failure part-way through passes on only the lines read so
        // far. A well-formed file comes back as a new array of parsed polygons.
        return parsePolygons(readAssetText(context, fileName));
    }

}
