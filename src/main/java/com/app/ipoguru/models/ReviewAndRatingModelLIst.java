package com.app.ipoguru.models;

/**
 * Response of ipoapi/reviewandrating: the reviews with their count and value, as ReviewModellist
 * reads them.
 */
public class ReviewAndRatingModelLIst extends ReviewModellist {
}
