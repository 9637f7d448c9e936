/*
 * Binds each SuitableTypeItem to a row of the good-day list and builds the nested tag grid for it.
 * It keeps the owning activity so the tag adapter can later read the activity's date.
 */
package app.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.almanac.type.AlmanacType;

import com.androidcalendar.projects.quictshow.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import entity.SuitableTypeItem;

import java.util.List;

/**
 * Each row shows one SuitableTypeItem as an icon, its name and a nested grid of tags.
 */
class GoodDayAdapter extends CommonAdapter<SuitableTypeItem> {
    public final GoodDayActivity activity;

    public GoodDayAdapter(GoodDayActivity activity, Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }


    @Override
    public void convert(ViewHolder holder, SuitableTypeItem model, int poistion) {
        TextView textView = (TextView)holder.getView(R.id.tv_name);
        ImageView imageView = (ImageView)holder.getView(R.id.iv_icon);
        AlmanacType type = AlmanacType.fromName(model.getName());
        // A name with no matching AlmanacType gets resource id 0, which clears the icon so a
        // recycled row does not keep the previous row's image.
        if (type != null) {
            imageView.setImageResource(type.getIconRes());
        } else {
            imageView.setImageResource(0);
        }
        textView.setText(model.getName());
        RecyclerView rv = (RecyclerView)holder.getView(R.id.rv_tags);
        // A new three-column grid and tag adapter are set on every bind; 7 tags, for example, lay
        // out as rows of 3, 3 and 1.
        rv.setLayoutManager(new GridLayoutManager(mContext,3));
        rv.setAdapter(new DayTagAdapter(this,mContext, R.layout.item_good_day_tag, model.getItems()));
    }
}
