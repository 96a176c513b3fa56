/*
 * Lists group members one row each, showing name, phone number and a status icon. Rows bind from
 * memberDetailsList by position and each holder keeps its bound MemberDetails. Fonts are set once,
 * when a holder is created.
 */
package com.CynoNor.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.Model.MemberDetails;
import com.CynoNor.R;

import java.util.List;

public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.MemberViewHolder> {
    /**
     * Set by the constructor and overwritten with each new row's context in MemberViewHolder.
     * onCreateViewHolder reads it to inflate rows.
     */
    private Context context;
    private List<MemberDetails> memberDetailsList;


    public GroupMembersAdapter(Context context, List<MemberDetails> memberDetailsList)
    {
        this.context = context;
        this.memberDetailsList = memberDetailsList;

    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.member_row, viewGroup, false);
        return new MemberViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MemberViewHolder holder, int position) {
        // Keeps the model on the holder, tying it to the row for any code that later reads the
        // holder.
        holder.memberDetails = memberDetailsList.get(position);
        holder.tvUserName.setText(holder.memberDetails.getMemberName());
        // Country code and number are joined with no separator, so code "X" and number "Y" show as
        // "XY". Both getters must return non-null, since concat is called on the first and given
        // the second.
        holder.tvPhoneNo.setText(holder.memberDetails.getCountryCode().concat(holder.memberDetails.getMobileNo()));
        // Only the value 1 gives the active icon; every other value, including 0, shows pending.
        if(holder.memberDetails.getIsAppUser() == 1){
            holder.ivState.setImageResource(R.drawable.indic_active);
        } else {
            holder.ivState.setImageResource(R.drawable.indic_pending);
        }

    }

    @Override
    public int getItemCount() {
        return memberDetailsList.size();
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private MemberDetails memberDetails;
        private TextView tvUserName;
        private TextView tvPhoneNo;
        private TextView tvDelete;
        private ImageView ivState;
        /**
         * Public, unlike the other views, so code outside the holder can reach the row's
         * foreground layout.
         */
        public ConstraintLayout viewForeground;

        private MemberViewHolder(View itemView) {
            super(itemView);

            // Loaded once per holder rather than per bind, and applied to all three text views.
            Typeface mTypefaceLight = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/latoregular.ttf");
            tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
            tvPhoneNo = (TextView) itemView.findViewById(R.id.tvPhoneNo);
            tvDelete = (TextView) itemView.findViewById(R.id.tvDelete);
            ivState = (ImageView) itemView.findViewById(R.id.ivState);
            viewForeground = itemView.findViewById(R.id.viewForeground);

            tvUserName.setTypeface(mTypefaceLight);
            tvPhoneNo.setTypeface(mTypefaceLight);
            tvDelete.setTypeface(mTypefaceLight);
            // Replaces the adapter's context with this row's context, which the next
            // onCreateViewHolder then inflates with.
            context = tvUserName.getContext();
        }
    }
}
