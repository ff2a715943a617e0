package wc.sportstech.worldcup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class WCCustomList extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] web;
    private final String[] webDetail;

    public WCCustomList(Activity context,
                        String[] web, String[] webDetail) {
        super(context, R.layout.wc_list_item, web);
        this.context = context;
        this.web = web;
        this.webDetail = webDetail;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.wc_list_item, null, true);

        TextView txtTitle = rowView.findViewById(R.id.item);
        TextView webTextView = rowView.findViewById(R.id.textView1);

        ImageView imageView = rowView.findViewById(R.id.icon);

        txtTitle.setText(web[position]);
        webTextView.setText(webDetail[position]);

        imageView.setImageResource(R.mipmap.ic_launcher);
        return rowView;
    }
}
