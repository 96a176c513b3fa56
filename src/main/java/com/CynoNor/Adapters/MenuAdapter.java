/*
 * Shows menu entries as an icon and a label, and forwards the label text of a tapped entry to an
 * OnMenuClickListener. Binding stores the entry on the holder, and the holder's click listener
 * reads that stored entry when tapped, so a recycled row reports the entry it was last bound to.
 */
package com.CynoNor.Adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.Model.MenuListDetails;
import com.CynoNor.R;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Item order and count come straight from this list; getItemCount returns its size.
	 */
	private List<MenuListDetails> menuList;
	private OnMenuClickListener clickListener;

	/**
	 * clickListener may be null; taps then do nothing.
	 */
	public MenuAdapter(List<MenuListDetails> inputList, OnMenuClickListener clickListener) {
		this.menuList = inputList;
		this.clickListener = clickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_row, viewGroup, false);
		return new MenuViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// onCreateViewHolder only creates MenuViewHolder, so this check always passes.
		if (holder instanceof MenuViewHolder) {
			MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
			// Must be set before the row can be tapped, because the click handler reads
			// menuListDetails.
			menuViewHolder.menuListDetails = menuList.get(position);
			// getMenuImage is used as a drawable resource id.
			menuViewHolder.iv_menurow.setImageResource(menuViewHolder.menuListDetails.getMenuImage());
			menuViewHolder.tv_menurow.setText(menuViewHolder.menuListDetails.getMenuText());
		}
	}

	@Override
	public int getItemCount() {
		return menuList.size();
	}

	/**
	 * Receives the label text, not the position, so handlers tell entries apart by text.
	 */
	public interface OnMenuClickListener {
		void OnMenuClick(String menuText);
	}

	public class MenuViewHolder extends RecyclerView.ViewHolder {
		private LinearLayout ll_menurow;
		private ImageView iv_menurow;
		private TextView tv_menurow;
		private MenuListDetails menuListDetails;

		private MenuViewHolder(View itemView) {
			super(itemView);

			// Loaded once per holder, not on every bind.
			Typeface mTypefaceLight = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/latoregular.ttf");
			ll_menurow = (LinearLayout) itemView.findViewById(R.id.ll_menurow);
			iv_menurow = (ImageView) itemView.findViewById(R.id.iv_menurow);
			tv_menurow = (TextView) itemView.findViewById(R.id.tv_menurow);

			tv_menurow.setTypeface(mTypefaceLight);

			// The whole row is the tap target. The listener is set once here and reused across
			// binds.
			ll_menurow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(clickListener != null)
						clickListener.OnMenuClick(menuListDetails.getMenuText());
				}
			});
		}
	}
}
