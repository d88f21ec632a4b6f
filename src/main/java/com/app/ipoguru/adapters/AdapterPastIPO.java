/*
 * Binds past IPO records to RecyclerView rows that show company name, issue date, offer price,
 * minimum order size, rating, expected premium and a logo, and forwards taps to a caller-supplied
 * interfacelistener. onBindViewHolder copies each record's values into instance fields that every
 * bind overwrites, so those fields hold only the most recently bound row's data. The logo comes
 * from baseUrl plus the record's IPO image, otherwise from companyBaseUrl plus the company image,
 * otherwise from the bundled app logo. Each tap handler passes the list, the bound record, its
 * position and both base URLs back to the listener.
 */
package com.app.ipoguru.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.ipoguru.R;
import com.app.ipoguru.models.PastIpoResModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterPastIPO extends RecyclerView.Adapter<AdapterPastIPO.MyViewHolder> {

    Context context;
    /**
     * These scratch fields are rewritten by each onBindViewHolder call; their values belong to
     * whichever position was bound last, not to any particular holder.
     */
    String minApp;
    String offerPrice;
    String expectedpremium;
    String rating;
    String ratingcount;
    String id;
    String cName;
    String baseUrl;
    String companyBaseUrl;
    String strFinalImage;
    String issueDate;
    PastIpoResModel pModel;
    /**
     * Receives the share, info and rating taps; it is dereferenced only when a row is tapped, so a
     * null listener throws at that moment.
     */
    interfacelistener click;
    private List<PastIpoResModel> pastIpoList = new ArrayList<>();


    public AdapterPastIPO(Context context, List<PastIpoResModel> pastIpoList, interfacelistener click, String baseUrl, String companyBaseUrl) {
        this.context = context;
        this.pastIpoList = pastIpoList;
        this.click = click;
        this.baseUrl = baseUrl;
        this.companyBaseUrl = companyBaseUrl;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_past_ipo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PastIpoResModel pmodel = pastIpoList.get(position);

        rating = String.valueOf(pmodel.getRatingvalue());
        id = String.valueOf(pmodel.getId());
        ratingcount = String.valueOf(pmodel.getRatingcount());
        cName = pmodel.getIssuercompany();
        issueDate = pmodel.getIssuedate();
        offerPrice = pmodel.getOfferprice();
        minApp = pmodel.getMinimumordersize();
        expectedpremium = pmodel.getExpectedpremium();
        String icon_image = pmodel.getIpoimg();
        String companyImage = pmodel.getCompany_img();
        Log.e("baseUrl-","baseUrl-"+ baseUrl);
        // Built before the check, so with a null image this holds baseUrl followed by the text
        // null; it is only loaded when icon_image is non-empty.
        String baseImageUrl = baseUrl + icon_image;
        // The IPO image takes priority: baseUrl B with ipoimg a.png loads Ba.png even if a company
        // image also exists.
        if(icon_image != null && icon_image.length() > 0) {
            String imgUrl = baseImageUrl;
            if (imgUrl != null && imgUrl.length() > 0) {
                Log.e("icon_image-", "icon_image-" + imgUrl);
                strFinalImage = imgUrl;
                Picasso.get().load(strFinalImage).into(holder.ivLogo);
            } else {
                strFinalImage = "";
                Picasso.get().cancelRequest(holder.ivLogo);
                holder.ivLogo.setImageResource(R.mipmap.applogofinal);
            }
        }else {
            // Without a company image either, the row falls back to the app logo.
            String ci = companyBaseUrl + companyImage;
            Log.e("companyImage-", "companyImage-" + ci);
            // Reached only when the IPO image is null or empty; companyBaseUrl C with company_img
            // c.png loads Cc.png.
            if (companyImage != null && companyImage.length() > 0) {
                strFinalImage = baseImageUrl;
                Picasso.get().load(ci).into(holder.ivLogo);
            }else {
                strFinalImage = "";
                // Cancelling first stops a pending load for an earlier row from replacing the app
                // logo on this recycled view.
                Picasso.get().cancelRequest(holder.ivLogo);
                holder.ivLogo.setImageResource(R.mipmap.applogofinal);
            }
        }

        if (rating != null && rating.length() > 0)
        {
            // A rating that is not numeric throws here.
            holder.ratingBar.setRating(Float.parseFloat(rating));
        }
        // Null or empty values write an empty string rather than leaving the view untouched, so a
        // recycled holder drops the previous row's text.
        if (cName != null && cName.length() > 0) {
            holder.tvCname.setText(cName);
        } else {
            holder.tvCname.setText("");
        }
        if (issueDate != null && issueDate.length() > 0) {
            holder.tvIssuedate.setText(" " + issueDate);
        } else {
            holder.tvIssuedate.setText("");
        }
        if (offerPrice != null && offerPrice.length() > 0) {
            // Non-empty values get a leading space, so an offer price of 100 displays as ' 100'.
            holder.tvPrice.setText(" " + offerPrice);
        } else {
            holder.tvPrice.setText("");
        }
        if (minApp != null && minApp.length() > 0) {
            holder.tvApp.setText(" " + minApp);
        } else {
            holder.tvApp.setText("");
        }
        // With no else branch, an empty count leaves the view showing whatever text it last held.
        if (ratingcount != null && ratingcount.length() > 0) {
            holder.tvRating.setText(ratingcount);
        }
        // The expected premium row is hidden when the value is null or empty, and shown otherwise.
        if (expectedpremium != null && expectedpremium.length() > 0) {
            holder.tvExpectedpremium.setText(" " + expectedpremium);
            holder.ll_expectedpremium.setVisibility(View.VISIBLE);
        } else {
            holder.ll_expectedpremium.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, and each closure captures this bind's pmodel and
        // position, so a tap reports the values from when the row was last bound.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.shareclick(pastIpoList, pmodel, position, baseUrl, companyBaseUrl);
            }
        });

        holder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onclick(pastIpoList, pmodel, position, baseUrl, companyBaseUrl);
            }
        });
        // The rating row and the rate icon both route to onclickrating.
        holder.ll_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onclickrating(pastIpoList, pmodel, position, baseUrl, companyBaseUrl);
            }
        });
        holder.ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onclickrating(pastIpoList, pmodel, position, baseUrl, companyBaseUrl);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (pastIpoList == null)
            return 0;
        else
            return pastIpoList.size();
    }


    /**
     * Looks up the child views of rv_past_ipo once per inflated row; tvIssuedate is found by the
     * tvDate id and tvExpectedpremium by tvexpectedvalue, so those layout ids must stay in step
     * with these fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvCname,tvExpectedpremium,tvPrice,tvIssuedate,tvApp,tvRating;
        ImageView info,share,graph,director,comments,files,ivLogo,ivRate;
        RatingBar ratingBar;
        LinearLayout ll_postIpo,ll_rating,ll_expectedpremium;

        public MyViewHolder(View itemView) {
            super(itemView);

            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvCname = itemView.findViewById(R.id.tvCName);
            tvIssuedate = itemView.findViewById(R.id.tvDate);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvApp = itemView.findViewById(R.id.tvApp);
            share = itemView.findViewById(R.id.ivShare);
            info = itemView.findViewById(R.id.ivInfo);
            graph = itemView.findViewById(R.id.ivGraph);
            director = itemView.findViewById(R.id.ivDirector);
            ll_postIpo = itemView.findViewById(R.id.ll_postIpo);
            tvRating = itemView.findViewById(R.id.tvRating);
            ll_rating = itemView.findViewById(R.id.ll_rating);
            ivLogo = itemView.findViewById(R.id.ivLogo);
            ivRate = itemView.findViewById(R.id.ivRate);
            tvExpectedpremium = itemView.findViewById(R.id.tvexpectedvalue);
            ll_expectedpremium = itemView.findViewById(R.id.ll_expectedpremium);
        }
    }

    /**
     * All three callbacks receive the full list, the tapped record, its position and both base
     * URLs, so the receiver can rebuild the image addresses.
     */
    public interface interfacelistener {
        void shareclick(List<PastIpoResModel> pastIpoList, PastIpoResModel pastIpoResModel, int pospostion, String baseImageUrl, String companyBaseUrl);

        void onclick(List<PastIpoResModel> pastIpoList, PastIpoResModel pmodel, int position, String baseUrl, String companyBaseUrl);

        void onclickrating(List<PastIpoResModel> pastIpoList, PastIpoResModel pmodel, int position, String baseUrl, String companyBaseUrl);
    }
}
