/*
 * Builds a 4x4 photo collage from the shared static list bitmaps. onCreateView inflates the layout
 * and picks the layout table that matches the number of bitmaps. It copies sixteen references from
 * bitmaps into arrangedBitmaps in that table's order, then hands each one, framed in white by
 * withWhiteBorder, to the CollageViewRandom along with its slot index. bitmaps must already be
 * filled before the view is created, because this class only reads it. An overlay image is shown
 * while Blend_Activity.autoSaveEnabled is set, and touching the overlay hides it and clears that
 * flag.
 */
package com.calleno.artstudio.shapecollage.Custom;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calleno.shapecollage.R;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")

public class RandomCollageFragment extends Fragment {
	/**
	 * Overlay view from R.id.imageshow, which the touch listener hides on the first touch.
	 */
	ImageView imageView;

	/**
	 * Returns a new bitmap the same size as the input, filled white, with the input shrunk to nine
	 * tenths and placed near the centre.
	 */
	private Bitmap withWhiteBorder(Bitmap bitmap) {

		Bitmap bordered=Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c=new Canvas(bordered);
		// Integer division happens before the multiply, so a 205x100 image scales to 180x90 and is
		// drawn at offset (10, 5), which leaves 10px on the left and 15px on the right.
		Bitmap scaledBitmap=Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/10*9, bitmap.getHeight()/10*9, true);
		c.drawColor(android.graphics.Color.WHITE);
		c.drawBitmap(scaledBitmap, c.getWidth()/10/2, c.getHeight()/10/2, null);
		return bordered;
	 }

	/**
	 * Static, so one list is shared by every instance of this fragment. Its size selects the
	 * layout table, and table entries index into it.
	 */
	public  static ArrayList<Bitmap>  bitmaps=new ArrayList<>();
	/**
	 * Static, and rebuilt only when bitmaps holds 4 to 16 images, so for other counts the previous
	 * contents survive into the next view.
	 */
	public static ArrayList<Bitmap> arrangedBitmaps=new ArrayList<>();
	/**
	 * Each cell is a 1-based position in bitmaps, and row i, column j fills slot i*4+j. For
	 * example, layoutFor4[1][0] = 4 puts bitmaps.get(3) into slot 4.
	 */
	int[][] layoutFor4={
			{1,2,3,4},
			{4,3,1,2},
			{3,2,4,1},
			{4,1,3,2}
	};
	/**
	 * Only rows 0 to 3 and columns 0 to 3 are read from this table and the larger ones, so the
	 * remaining cells never reach the collage.
	 */
	int[][] layoutFor5={
			{1,2,3,4,5,4,3,2,1},
			{3,4,5,2,1,2,5,4,3},
			{5,3,2,4,3,4,1,2,5},
			{4,1,3,2,5,1,2,3,4},
			{1,2,3,5,4,2,3,5,1},
			{3,4,5,2,1,3,5,4,2},
			{2,1,3,4,5,4,3,2,1},
			{5,3,2,1,3,2,4,5,3},
			{4,1,3,2,5,1,2,3,4}
	};
	int[][] layoutFor6={
			{1,2,3,4,5,6,2,3,1},
			{6,5,4,3,2,1,4,5,3},
			{4,2,1,5,1,4,3,6,5},
			{5,1,2,6,4,3,5,3,4},
			{3,4,5,3,1,2,6,5,1},
			{4,3,6,2,5,4,3,1,5},

			{2,6,5,4,3,1,2,5,6},
 			{1,2,3,6,5,4,1,3,2},
			{5,6,4,2,3,5,4,6,3},
	};
	int[][] layoutFor7={
			{6,4,7,5,4,3,2,1,6},
			{3,5,2,4,6,7,1,7,4},
			{4,7,3,1,2,5,4,6,2},
			{1,2,6,4,3,2,5,7,3},
			{4,5,2,7,1,6,3,4,2},
			{6,6,1,3,5,2,7,5,4},
			{1,7,5,2,4,3,5,6,7},
			{5,7,4,6,7,1,2,4,3},
			{6,5,7,4,3,4,1,3,2},
	};
	int[][] layoutFor8={
			{1,2,3,4,5,6,7,8,2},
			{8,7,6,5,4,3,2,1,4},
			{5,4,3,2,1,6,7,8,3},
			{8,7,6,5,2,3,1,4,5},
			{4,3,5,8,1,4,7,6,2},
			{5,1,2,7,6,5,8,4,3},
			{7,6,5,8,3,4,2,1,7},
			{1,2,3,4,5,6,7,8,3},
			{4,3,1,2,4,7,5,6,8},
	};
	int[][] layoutFor9={
			{1,2,3,4,5,6,7,8,9},
			{9,8,7,6,5,4,3,2,1},
			{5,4,3,2,1,6,7,8,9},
			{8,7,6,9,2,3,1,4,5},
			{4,3,5,8,1,9,7,6,2},
			{5,1,2,7,6,4,8,9,3},
			{7,6,9,8,3,4,2,1,5},
			{1,2,3,4,5,6,7,8,9},
			{4,3,9,1,2,7,5,6,8},
	};
	int[][] layoutFor10={
			{1,2,3,4,5,6,7,8,9},
			{10,9,8,7,6,5,4,3,2},
			{1,5,4,9,8,10,6,7,2},
			{8,7,6,5,2,3,1,4,5},
			{4,3,10,8,9,4,7,6,2},
			{5,1,2,7,6,9,10,4,3},
			{7,6,5,8,3,4,2,1,7},
			{1,2,3,9,5,6,7,8,3},
			{4,3,1,2,4,10,5,6,8},
	};
	int[][] layoutFor11={
			{1,2,3,4,5,6,7,8,9},
			{10,11,6,5,4,3,2,1,4},
			{5,4,9,2,1,6,11,8,3},
			{8,7,6,5,2,3,1,4,5},
			{10,3,9,8,1,4,7,11,2},
			{11,1,2,7,6,10,8,4,3},
			{7,9,5,8,3,4,2,10,7},
			{9,2,3,11,5,6,7,8,3},
			{4,3,1,2,4,7,5,6,8},
	};
	int[][] layoutFor12={
			{1,2,3,4,5,6,7,8,9},
			{8,7,6,5,4,3,12,10,11},
			{5,4,3,2,11,6,7,8,12},
			{8,7,9,5,2,3,10,4,5},
			{10,3,5,8,11,4,7,6,12},
			{5,1,2,7,6,5,8,4,3},
			{7,10,5,8,3,4,12,11,7},
			{1,9,3,4,5,12,7,8,3},
			{4,3,1,2,4,7,5,6,8},
	};
	int[][] layoutFor13={
			{1,2,3,4,5,6,7,8,9},
			{10,11,12,13,4,3,2,1,8},
			{9,4,3,2,11,6,7,8,3},
			{13,7,6,5,12,3,10,4,5},
			{4,3,5,8,13,4,7,6,12},
			{5,10,2,7,6,5,8,4,9},
			{7,6,5,9,11,4,2,1,8},
			{10,2,9,4,5,12,7,8,9},
			{4,3,11,2,4,7,5,10,9},
	};
	int[][] layoutFor14={
			{1,2,3,4,5,6,7,8,9},
			{10,11,12,13,14,5,2,1,4},
			{5,14,3,2,11,6,7,8,13},
			{8,7,9,5,12,3,1,14,5},
			{9,10,5,8,13,4,7,6,12},
			{5,1,2,7,6,5,8,4,3},
			{7,6,5,8,3,4,2,1,7},
			{14,12,13,4,5,6,7,8,3},
			{9,8,7,6,5,4,3,2,1},
	};
	int[][] layoutFor15={
			{1,2,3,4,5,6,7,8,9},
			{10,11,12,13,14,15,2,1,4},
			{5,9,3,2,11,6,7,8,13},
			{8,7,6,5,12,3,11,4,15},
			{4,13,5,8,10,4,9,6,2},
			{15,1,12,7,6,5,8,14,3},
			{7,6,5,8,3,4,2,1,7},
			{1,2,3,14,15,13,12,11,10},
			{9,8,7,6,5,4,3,2,1},
	};
	/**
	 * Images may repeat or be left out of a collage. The corner read from this table uses 12 of
	 * the 16 images and skips 6, 9, 14 and 15.
	 */
	int[][] layoutFor16={
			{1,2,3,4,5,6,7,8,9},
			{10,11,12,13,14,15,16,1,4},
			{5,4,3,2,1,6,7,8,3},
			{8,7,16,5,2,13,1,4,5},
			{4,3,15,8,1,14,7,16,2},
			{15,11,2,7,6,5,8,4,13},
			{7,16,5,8,3,4,2,11,7},
			{1,2,16,15,14,13,12,11,10},
			{9,8,7,6,5,4,3,2,1},
	};


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the framework attaches the view that onCreateView returns.
		View v = inflater.inflate(R.layout.activity_creativerandom, container,
				false);


		CollageViewRandom collage = v.findViewById(R.id.collagerandom);
		RelativeLayout layoutCollage=v.findViewById(R.id.layoutCollage);
		imageView=v.findViewById(R.id.imageshow);
		// When the flag is clear, the overlay keeps whatever visibility the layout gives it.
		if (Blend_Activity.autoSaveEnabled){
			imageView.setVisibility(View.VISIBLE);
		}

		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				imageView.setVisibility(View.GONE);
				Blend_Activity.autoSaveEnabled=false;

				// Returning false leaves the touch unconsumed, so the overlay is hidden without
				// swallowing the event.
				return false;
			}
		});


		// An empty list or any count outside 4 to 16 matches no case. arrangedBitmaps is then
		// neither cleared nor refilled, and its old contents are drawn again.
		switch (bitmaps.size()){
			case 4:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						// The 1-based table value is shifted to a 0-based index. With four images,
						// row 1 {4,3,1,2} adds bitmaps 3, 2, 0 and 1 as slots 4 to 7.
						arrangedBitmaps.add(bitmaps.get(layoutFor4[i][j]-1));
					}
				}
				break;
			case 5:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor5[i][j]-1));
					}
				}
				break;
			case 6:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor6[i][j]-1));
					}
				}
				break;
			case 7:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor7[i][j]-1));
					}
				}
				break;
			case 8:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor8[i][j]-1));
					}
				}
				break;
			case 9:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor9[i][j]-1));
					}
				}
				break;
			case 10:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor10[i][j]-1));
					}
				}
				break;
			case 11:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor11[i][j]-1));
					}
				}
				break;
			case 12:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor12[i][j]-1));
					}
				}
				break;
			case 13:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor13[i][j]-1));
					}
				}
				break;
			case 14:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor14[i][j]-1));
					}
				}
				break;
			case 15:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor15[i][j]-1));
					}
				}
				break;
			case 16:
				arrangedBitmaps.clear();
				for(int i=0;i<4;i++){
					for(int j=0;j<4;j++){
						arrangedBitmaps.add(bitmaps.get(layoutFor16[i][j]-1));
					}
				}
				break;
		}
		// k runs from 0 to 15 after a matching case and serves as the slot index. Every slot gets
		// its own freshly bordered copy, so a repeated image is bordered once per slot.
		for (int k = 0; k < arrangedBitmaps.size(); k++) {
			Log.e("enter","yes"+bitmaps.size());
			collage.addItem(getActivity(),withWhiteBorder(arrangedBitmaps.get(k)),k);

		}



		return v;
	}

}
