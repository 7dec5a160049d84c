/*
 * Feeds a RecyclerView with one row per entry in the audio resource id array, each row showing a
 * title and an image. Tapping a row starts PlayerScreenActivity with the full id, name and image
 * arrays plus the tapped position, which the player uses as its starting index.
 */
package com.branera.lulababiesforcutebabies;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProgramingAdapter extends RecyclerView.Adapter<ProgramingAdapter.ProgramingViewHolder> {
    private String []data;
    public int[] imageID;
    public int [] mysongsvalue;
    public int[] myimagevalue;
    public ArrayList<String> mysongtitle=new ArrayList<>();
    public ArrayList<String> mysongsName=new ArrayList<>();
    public int pic;
    int pos;



    /**
     * Keeps the given arrays and lists by reference; mysongtitle and myimagevalue need at least as
     * many entries as mysongsvalue, since getItemCount uses its length.
     */
    public ProgramingAdapter(int []mysongsvalue, ArrayList<String>mysongsName, int []myimagevalue, ArrayList<String>mysongtitle) {
        this.mysongsvalue=mysongsvalue;
        this.mysongsName=mysongsName;
        this.myimagevalue=myimagevalue;
        this.mysongtitle=mysongtitle;


    }

    @Override
    public ProgramingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //инфлейт лэйаута и возврат холдер
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        View view=inflater.inflate(R.layout.custom_listviewdesign,parent,false);
        return new ProgramingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgramingViewHolder holder, final int position) {
        holder.texttitle.setText(mysongtitle.get(position));
        holder.imgicon.setBackgroundResource(myimagevalue[position]);

        holder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at click time rather than from the bound
                // position, so it reflects where the row is when tapped.
                pos=holder.getAdapterPosition();
                Intent intent=new Intent(view.getContext(),PlayerScreenActivity.class);
                intent.putExtra("songs",mysongsName);
                intent.putExtra("mySongValue",mysongsvalue);
                intent.putExtra("pos",pos);
                intent.putExtra("imagevalue",myimagevalue);
                view.getContext().startActivity(intent);
            }
        });

    }



    @Override
    public int getItemCount() {
        // The row count follows the audio ids, so each song resource gets one row.
        return mysongsvalue.length;
    }

    public class ProgramingViewHolder extends RecyclerView.ViewHolder {
        TextView texttitle;
        ImageView imgicon;
        View clickView;

        public ProgramingViewHolder(View itemView){
            super(itemView);
            texttitle = itemView.findViewById(R.id.textTitle);
            imgicon = itemView.findViewById(R.id.imgIcon);
            clickView=itemView;
        }

    }
}
