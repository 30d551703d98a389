/*
 * Keeps the best Item2 among those passed to offer, using a rule chosen by the mode given to the
 * constructor. Mode 1 keeps the lowest startIndex, mode 2 the lowest scoreResolution value, and
 * any other mode the highest startIndex. Ties keep the earlier candidate. The constructor reads
 * the screen's pixel ratio and density-adjusted area once from CmsAdContext, so every score
 * compares a candidate against that one screen.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

public class ResolutionPicker
{
	protected Item2 best;
	private int targetMode;
	private double screenRatio;
	private int screenArea;
	private double bestScore;

	public ResolutionPicker(int mode)
	{
		targetMode = mode;
		bestScore = new Double(Double.POSITIVE_INFINITY);
		Context context = CmsAdContext.getContext();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float density = metrics.density;
		// A non-positive density is replaced with 1 so the area calculation never divides by zero
		// or flips sign.
		if (density <= 0)
		{
			density = 1.0f;
		}
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		screenRatio = (double) widthPixels / (double) heightPixels;
		// Area is measured in density-independent units; for example, a 1080x1920 screen at
		// density 3 gives 360*640 = 230400.
		screenArea = (int) ((widthPixels / density) * (heightPixels / density));
	}

	private void replaceIfBetter(Item2 candidate)
	{
		switch (targetMode)
		{
			case 1:
				if (best.startIndex > candidate.startIndex)
				{
					best = candidate;
				}
				break;

			case 2:
				double score = scoreResolution(candidate.startIndex, candidate.endIndex);
				if (score < bestScore)
				{
					bestScore = score;
					best = candidate;
				}
				break;

			default:
				if (best.startIndex < candidate.startIndex)
				{
					best = candidate;
				}
				break;
		}
	}

	private double scoreResolution(int width, int height)
	{
		double ratio = (double) width / (double) height;
		double ratioDiff = Math.abs(Math.log(ratio / screenRatio));
		int area = width * height;
		double areaDiff = Math.abs(Math.log((double) area / (double) screenArea));
		// Log ratios make a miss by a factor of two count the same in either direction. Ratio
		// mismatch is weighted 70 and area mismatch 30. The candidate area is raw width*height,
		// not divided by density.
		double score = ratioDiff * 70 + areaDiff * 30;
		return score;
	}

	public Item2 getBest()
	{
		return best;
	}

	public void offer(Item2 candidate)
	{
		if (candidate == null)
		{
			return;
		}
		if (best != null)
		{
			replaceIfBetter(candidate);
		}
		else
		{
			// The first non-null candidate always becomes best, whatever the mode.
			best = candidate;
			// In mode 2 the first candidate's score is the one to beat
			if (targetMode == 2)
			{
				bestScore = scoreResolution(candidate.startIndex, candidate.endIndex);
			}
		}
	}
}
