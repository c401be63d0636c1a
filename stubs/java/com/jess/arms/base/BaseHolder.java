// Stand-in for MVPArms (me.jessyan:arms): BaseHolder; only the members this app calls.
package com.jess.arms.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/** A row holder: binds its views with ButterKnife and reports clicks on the row with its position. */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnViewClickListener mOnViewClickListener;

    public BaseHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data, int position);

    public void setOnItemClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (mOnViewClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnViewClickListener.onViewClick(view, position);
        }
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
