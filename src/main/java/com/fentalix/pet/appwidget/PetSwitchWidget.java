/*
 * Drives a home-screen widget whose single button sends the pet switch broadcast. onUpdate stores
 * the ids of all of this provider's widgets as a colon-joined string in the "appwidget"
 * preferences and wires up the button. When the pet is switched on or off, onReceive gets the
 * broadcast, and refreshWidget reads the stored ids back and swaps the button's images to the show
 * or hide version. Until onUpdate has stored ids, the refresh does nothing.
 */
package com.fentalix.pet.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.fentalix.pet.R;

import unnamed.GameFlags;
import unnamed.Actions;

public class PetSwitchWidget extends AppWidgetProvider {

	/**
	 * Rebuilds the widget's views with show or hide images for every stored widget id.
	 */
	@SuppressWarnings("deprecation")
	private static void refreshWidget(Context context,
			AppWidgetManager appWidgetManager, boolean show) {
		SharedPreferences sp = context.getSharedPreferences("appwidget",
				Context.MODE_PRIVATE);
		String ids = sp.getString("id", "");
		// No ids stored yet, or no widgets existed at the last update, so there is nothing to
		// refresh.
		if (ids.equals("")) {
			return;
		}
		int button_texID;
		int button_bgID;
		// When true, the "show desktop" images are used; otherwise the "hide desktop" images are
		// used.
		if (show) {
			button_texID = R.drawable.notifi_button_txt_show_desktop;
			button_bgID = R.drawable.notifi_button_show_desktop;
		} else {
			button_texID = R.drawable.notifi_button_txt_hide_desktop;
			button_bgID = R.drawable.notifi_button_hide_desktop;
		}
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.appwidget);
		views.setImageViewResource(R.id.button_text, button_texID);
		views.setImageViewResource(R.id.button_bg, button_bgID);
		// A full update replaces the views, so the button is wired to the switch broadcast again.
		views.setOnClickPendingIntent(R.id.button_text, PendingIntent.getBroadcast(context, 0,
				new Intent(Actions.petSwitchAction), 0));
		appWidgetManager.updateAppWidget(parseIds(ids), views);
	}

	private static int[] parseIds(String ids) {
		// onUpdate leaves a trailing colon, and split drops trailing empty strings, so "12:34:"
		// parses to [12, 34].
		String[] strIds = ids.split(":");
		int[] ids_ = new int[strIds.length];
		for (int i = 0; i < strIds.length; i++) {
			ids_[i] = Integer.parseInt(strIds[i]);
		}
		return ids_;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass still dispatches the standard widget broadcasts, such as update, to
		// onUpdate.
		super.onReceive(context, intent);
		String action = intent.getAction();
		// Only the on and off actions change the images; any other action falls through with no
		// change.
		if (Actions.petSwitchOffAction.equals(action)) {
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			refreshWidget(context, appWidgetManager, false);
		} else if (Actions.petSwitchOnAction.equals(action)) {
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			refreshWidget(context, appWidgetManager, true);
		}
	}

	/**
	 * Saves the ids of all this provider's widgets, since a new widget's call carries only its own
	 * id. Then it wires the text button to the switch broadcast.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		SharedPreferences sp = context.getSharedPreferences("appwidget",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		String idsStr = "";
		for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context,
				PetSwitchWidget.class))) {
			// Each id is followed by ":", so two widgets 12 and 34 are stored as "12:34:".
			idsStr += String.valueOf(id) + ":";
		}
		ed.putString("id", idsStr);
		// commit writes the ids at once, so a switch broadcast that follows can already read them.
		ed.commit();

		Intent targetIntent = new Intent(Actions.petSwitchAction);
		PendingIntent pet_switch = PendingIntent.getBroadcast(context, 0,
				targetIntent, 0);
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.appwidget);
		views.setOnClickPendingIntent(R.id.button_text, pet_switch);
		appWidgetManager.updateAppWidget(appWidgetIds, views);

		// After the full update, so that the shown images are not replaced by the fresh views.
		if (GameFlags.shown) {
			refreshWidget(context, appWidgetManager, true);
		}
	}
}
