/*
 * Holds one animation entry read from XML: its frame list, duration, a one-shot flag and a set of
 * integer amounts for clean, drink, eat, money, mood and strength. It has only a no-argument
 * constructor plus getters and setters, so the reader can fill it field by field.
 */
package com.fentalix.pet.bean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListElementClass;
import unnamed.SerializedName;

/**
 * Animation entry. The annotations give its XML tags.
 */
public class AnimBean {
	/**
	 * These integer amounts carry no annotation, unlike duration, frames and oneShot.
	 */
	private int clean;
	private int drink;
	@SerializedName(value = "duration")
	private long duration;
	private int eat;
	@SerializedName(value = "image-list")
	@ListElementClass(value = FrameBean.class)
	private List frames;
	private int money;
	private int mood;
	@SerializedName(value = "oneShot")
	private boolean oneShot;
	private int strength;

	public AnimBean() {
		// Starts as an empty list, so getFrames is non-null unless setFrames is given null.
		this.frames = new ArrayList();
	}

	public final int getStrength() {
		return this.strength;
	}

	public final int getEat() {
		return this.eat;
	}

	public final int getDrink() {
		return this.drink;
	}

	public final int getClean() {
		return this.clean;
	}

	public final int getMood() {
		return this.mood;
	}

	public final int getMoney() {
		return this.money;
	}

	public final boolean isOneShot() {
		return this.oneShot;
	}

	public final long getDuration() {
		return this.duration;
	}

	/**
	 * Returns the stored list itself, so callers' changes alter this bean.
	 */
	public final List getFrames() {
		return this.frames;
	}

	public void setClean(int clean) {
		this.clean = clean;
	}

	public void setDrink(int drink) {
		this.drink = drink;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setEat(int eat) {
		this.eat = eat;
	}

	/**
	 * Keeps the given reference rather than a copy.
	 */
	public void setFrames(List frames) {
		this.frames = frames;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setMood(int mood) {
		this.mood = mood;
	}

	public void setOneShot(boolean oneShot) {
		this.oneShot = oneShot;
	}

	public void setStrength(int strength) {
		this.strength = strength;
	}

}
