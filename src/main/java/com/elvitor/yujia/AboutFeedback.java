package com.elvitor.yujia;

/**
 * The About page's feedback entry: the feedback screen itself, reached without extras.
 */
public class AboutFeedback extends FeedBack {
}
