package com.torravia.main;

/**
 * starNum is 0 when no star was tapped, otherwise 1 to 5.
 */
public interface CommentListener {
    void onFunctionComment(String text,int starNum);
    void onDismiss();
}
