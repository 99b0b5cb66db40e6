/*
 * Shows a progress bar with its value drawn as centred "progress/max" text on top of it.
 * setProgress keeps its own copy of the value and rebuilds the label, and onDraw draws the bar and
 * then centres the label from its measured bounds. A static int is kept at class level and shared
 * by every instance.
 */
package com.fentalix.expand.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.BarLayoutListener;

public class TextProgressBar extends ProgressBar {
	public static String TAG = "TextProgressBar";
	private String progressText;// 用来存储要显示的文字
	private Paint textPaint;
	/**
	 * Mirror of the last value passed to setProgress, which getProgressFraction reads.
	 */
	private int progress;

	/**
	 * Static, so a single value is seen by all instances and is not tied to any one bar.
	 */
	private static int sSharedValue;

	public static void setSharedValue(int value) {
		sSharedValue = value;
	}

	public static int getSharedValue() {
		return sSharedValue;
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public TextProgressBar(Context context) {
		super(context);
		initPaint();
	}

	// 初始化画笔
	private void initPaint() {
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.BLACK);// 画笔颜色
		// 监听全局布局变化
		getViewTreeObserver().addOnGlobalLayoutListener(
				new BarLayoutListener(this));
	}

	/**
	 * Float division: progress 30 with max 100 gives 0.3, and a max of 0 gives NaN or infinity
	 * rather than an exception.
	 */
	public final float getProgressFraction() {
		return (float) progress / (float) getMax();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// 调用父类的onDraw绘制本身的进度条
		super.onDraw(canvas);
		// The bounds are measured relative to the text baseline, so top is usually negative.
		Rect textBound = new Rect();// 用来存储文字的大小
		// 这个方法是用来得到文字的大小的
		textPaint.getTextBounds(progressText, 0, progressText.length(),
				textBound);
		// 下面是进度条上字体坐标的计算
		int posx = getWidth() / 2 - textBound.centerX();
		// Width 200 with bounds left 0 and right 40 gives x 100 - 20 = 80; height 50 with bounds
		// top -15 and bottom 5 gives centerY -5 and baseline 25 + 5 = 30, which centres the glyphs
		// vertically.
		int posy = getHeight() / 2 - textBound.centerY();
		// 绘制字体
		canvas.drawText(progressText, posx, posy, textPaint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		this.progress = progress;
		// The label is set before the superclass call, so the redraw that call triggers already
		// shows the new text, for example "30/100".
		progressText = progress + "/" + getMax();// 设置显示的文字
		super.setProgress(progress);// 调用滚动条自身的设置进度
	}

}
