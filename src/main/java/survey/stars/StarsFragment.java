/*
 * Builds a five-star RatingBar in code. The number of stars picked is kept in rating for
 * getStateText, and notifyValueChanged reports whether any star is picked.
 */
package survey.stars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import survey.page.SurveyPage;

/**
 * Five whole stars; the answer is the number of stars picked ("0" before any pick).
 */
public class StarsFragment extends SurveyPage {
    public int rating = 0;

    @Override
    public String getStateText() {
        return String.valueOf(rating);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RatingBar ratingBar = new RatingBar(inflater.getContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        // Puts back the stored rating when the view is recreated. The listener is set afterwards,
        // so this call reports no change.
        ratingBar.setRating(rating);
        ratingBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> {
            // Math.round turns the float rating into a whole count: three stars give 3, and
            // clearing to 0 reports no answer.
            rating = Math.round(value);
            notifyValueChanged(rating > 0);
        });
        return ratingBar;
    }
}
