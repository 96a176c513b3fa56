/*
 * Shows one row per unit setting, each with a name and the currently chosen unit, and lets the
 * user pick a new unit from a single-choice dialog. Binding reads the chosen value for the first
 * three rows from default shared preferences (keys bgUnit, weightUnit and tempUnit) and rewrites
 * known weight and temperature names into the current locale's string resources. Tapping a row
 * localizes that row's choice array, finds the entry matching the displayed text, and opens the
 * dialog through setUnits. A pick updates the row text and reports the row name and chosen value
 * to the AdapterItemClickListner.
 */
package com.CynoNor.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.Model.ChangeUnitModel;
import com.CynoNor.R;

import java.util.ArrayList;

public class ChangeUnitAdapter extends RecyclerView.Adapter<ChangeUnitAdapter.ViewHolder> {
	/**
	 * Row models. getItemCount returns the list's size, and onBindViewHolder ties positions 0, 1
	 * and 2 to specific preference keys, so row order matters.
	 */
	private ArrayList<ChangeUnitModel> unitList;
	private Context context;
	private AdapterItemClickListner clickListner;
	/**
	 * Recreated on every setUnits call; the dialog it builds is kept in alert.
	 */
	private AlertDialog.Builder dialogBuilder;

	/**
	 * The listener may be null, in which case a pick only updates the row text.
	 */
	public ChangeUnitAdapter(ArrayList<ChangeUnitModel> inputList, Context context, AdapterItemClickListner clickListner) {
		this.unitList = inputList;
		this.clickListner = clickListner;
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.change_unit_row, viewGroup, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ChangeUnitModel unitModel = unitList.get(position);
		holder.tvUnitName.setText(unitModel.getUnitName().trim());
		// Both fonts are loaded from assets on every bind. font1 goes on the name, and font2 goes
		// on the value at the end.
		Typeface font1 = Typeface.createFromAsset(context.getAssets(), "fonts/latobol.ttf");
		Typeface font2 = Typeface.createFromAsset(context.getAssets(), "fonts/latoregular.ttf");
		holder.tvUnitName.setTypeface(font1);
		// The default "" makes a missing key fall through to the else branch, which shows the
		// model's first choice.
		String bgUnit = PreferenceManager.getDefaultSharedPreferences(context).getString("bgUnit", "");
		String weightUnit = PreferenceManager.getDefaultSharedPreferences(context).getString("weightUnit", "");
		String tempUnit = PreferenceManager.getDefaultSharedPreferences(context).getString("tempUnit", "");
		String selectedLanguage = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("pref_locale", "en");

		// Rows are matched to preferences by position: 0 to bgUnit (shown as stored), 1 to
		// weightUnit and 2 to tempUnit. Any other row, or any of these with an empty stored value,
		// shows getUnitList()[0].
		if (position == 0 && bgUnit != null && !bgUnit.isEmpty()) {
			holder.tvUnit.setText(bgUnit);
		} else if (position == 1 && weightUnit != null && !weightUnit.isEmpty()) {
			String newWeightUnit[] = {context.getResources().getString(R.string.kg), context.getResources().getString(R.string.pound)};
			// Map stored weight unit names in any supported language to the current locale's label
			if (weightUnit.equalsIgnoreCase("Kg") ||weightUnit.equalsIgnoreCase("किलोग्राम")||weightUnit.equalsIgnoreCase("કિલોગ્રામ")||weightUnit.equalsIgnoreCase("Kilogramme")||weightUnit.equalsIgnoreCase("킬로그램")){
				// For example, a stored "Kg" becomes the current locale's kg string. A stored
				// value matching neither group is shown unchanged.
				weightUnit=newWeightUnit[0];
			}else if (weightUnit.equalsIgnoreCase("Pound")||weightUnit.equalsIgnoreCase("पाउंड")||weightUnit.equalsIgnoreCase("પાઉન્ડ")||weightUnit.equalsIgnoreCase("Livre")||weightUnit.equalsIgnoreCase("파운드")){
				weightUnit=newWeightUnit[1];
			}
			holder.tvUnit.setText(weightUnit);
		}else if (position == 2 && tempUnit != null && !tempUnit.isEmpty()) {
			String newTempUnit[] = {context.getResources().getString(R.string.celsius), context.getResources().getString(R.string.fahrenheit)};
			// "°C" or its listed alternative maps to the celsius string, and "°F" or its
			// alternative maps to fahrenheit. Anything else is shown as stored.
			if (tempUnit.equalsIgnoreCase("°C") ||tempUnit.equalsIgnoreCase("기음")){
				tempUnit=newTempUnit[0];
			}else if (tempUnit.equalsIgnoreCase("°F")||tempUnit.equalsIgnoreCase("에프")){
				tempUnit=newTempUnit[1];
			}
			holder.tvUnit.setText(tempUnit);
		}
		else {
			// Assumes the model's unit array has at least one entry.
			holder.tvUnit.setText(unitModel.getUnitList()[0]);
		}

		// Set after every branch, so the value text always gets the regular font.
		holder.tvUnit.setTypeface(font2);
	}

	@Override
	public int getItemCount() {
		return unitList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tvUnit;
		public TextView tvUnitName;
		public ConstraintLayout layoutUnit;

		public ViewHolder(View v) {
			super(v);
			tvUnitName = (TextView) v.findViewById(R.id.tvUnitName);
			tvUnit = (TextView) v.findViewById(R.id.tvUnit);
			layoutUnit = (ConstraintLayout) v.findViewById(R.id.layoutUnit);
			// Set once per holder. It uses getAdapterPosition() at click time, so it acts on
			// whichever model the recycled row currently shows.
			layoutUnit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = 0;
					String unit = tvUnit.getText().toString();
					// Built on each click, so the labels follow the current locale's resources.
					String weightUnit[] = {context.getResources().getString(R.string.kg), context.getResources().getString(R.string.pound)};
					String tempUnit[] = {context.getResources().getString(R.string.celsius), context.getResources().getString(R.string.fahrenheit)};

					// Localize the unit choices and find the currently selected one
					for (int i = 0; i < unitList.get(getAdapterPosition()).getUnitList().length; i++) {
						if (unitList.get(getAdapterPosition()).getUnitList()[i].equalsIgnoreCase("Kg")) {
							unitList.get(getAdapterPosition()).getUnitList()[i] = weightUnit[0];
						} else if (unitList.get(getAdapterPosition()).getUnitList()[i].equalsIgnoreCase("Pound")) {
							unitList.get(getAdapterPosition()).getUnitList()[i] = weightUnit[1];
						} else if (unitList.get(getAdapterPosition()).getUnitList()[i].equalsIgnoreCase("°C")) {
							unitList.get(getAdapterPosition()).getUnitList()[i] = tempUnit[0];
						} else if (unitList.get(getAdapterPosition()).getUnitList()[i].equalsIgnoreCase("°F")) {
							unitList.get(getAdapterPosition()).getUnitList()[i] = tempUnit[1];
						}

						// The comparison runs after the rewrite, so a row showing a localized
						// label (as bind produces) still matches an entry that was stored in
						// English.
						if (tvUnit.getText().toString().equalsIgnoreCase(unitList.get(getAdapterPosition()).getUnitList()[i]))
							pos = i;
					}
					// Passes the same array the dialog will display, so the chosen index maps
					// straight back into it.
					setUnits(tvUnitName.getText().toString(), tvUnit, unitList.get(getAdapterPosition()).getUnitList(), pos);
				}
			});
		}
	}

	/**
	 * Shows a single-choice dialog over unitList with pos checked. A pick trims the chosen string,
	 * writes it to tvUnit, notifies clickListner with (unitName, value) if one is set, and
	 * dismisses the dialog.
	 */
	private void setUnits(String unitName, TextView tvUnit, final String[] unitList, int pos) {
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setSingleChoiceItems(unitList, pos, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				String unit = unitList[i].trim();
				tvUnit.setText(unit.trim());
				if (clickListner != null)
					clickListner.onUnitClick(unitName, unit);
				// alert is read when an item is clicked. By then it has been assigned below, and
				// it holds the most recently shown dialog.
				alert.dismiss();
			}
		});
		// The dialog must be created and stored before show(), so that the item listener can
		// dismiss it.
		alert = dialogBuilder.create();
		alert.show();
	}

	private AlertDialog alert;

	/**
	 * Callback for a unit choice. unitName is the row's title text and unitVal is the trimmed
	 * label picked in the dialog.
	 */
	public interface AdapterItemClickListner {
		void onUnitClick(String unitName, String unitVal);
	}
}
