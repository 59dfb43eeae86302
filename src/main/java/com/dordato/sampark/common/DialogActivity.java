/*
 * Static helpers that build and show a progress dialog, an OK dialog, a yes/no dialog and a
 * yes/no/logout dialog from any Context. Alert dialogs report button presses through
 * ISimpleDialogListener, echoing back the request code the caller passed so one listener can serve
 * several dialogs. The progress dialog lives in a static field shared by showProgressDialog and
 * dismissProgressDialog. Each dialog is shown first and only then searched for its message and
 * button TextViews to apply the Gujarati font, because those views exist only after show().
 */
package com.dordato.sampark.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.log.CustomLogHandler;
import com.dordato.sampark.util.CommonUtil;

/**
 * Class for dialogs
 * 
 * 
 */
public class DialogActivity
{
    // Progress dialog
    static ProgressDialog m_progressDialog = null;

    /**
     * Method to show progress dialog
     * 
     * @param pContext
     *            Context of activity from where it is called
     */
    public static void showProgressDialog(Context pContext, String pMessage, int pAction)
    {
        // Each call replaces the static reference, so dismissProgressDialog only reaches the most
        // recently shown dialog.
        m_progressDialog = new ProgressDialog(pContext);
        m_progressDialog.setMessage(pMessage);
        // With both cancel paths off, back press and outside touches cannot close it; only
        // dismissProgressDialog can.
        m_progressDialog.setCancelable(false);
        m_progressDialog.setCanceledOnTouchOutside(false);
        m_progressDialog.show();
        // The framework's message view is found by android.R.id.message, and only after show() has
        // built it.
        TextView textView = (TextView) m_progressDialog.findViewById(android.R.id.message);
        CommonUtil.applyGujaratiFontForValue(textView,pContext);
    }

    /**
     * Method to show Simple alert dialog
     * 
     * @param p_context
     *            Context of activity from where it is called
     * @param p_message
     *            Message to be shown in dialog
     */

    public static void showSimpleDialog(final ISimpleDialogListener pSimpleDialogListener, Context p_context, String p_message, final int pRequestCode)
    {
        AlertDialog.Builder m_alertBuilder = new AlertDialog.Builder(p_context);

        m_alertBuilder.setTitle(R.string.app_name);

        m_alertBuilder.setMessage(p_message);

        // Not cancelable, so the OK button is the only way out and always triggers the listener
        // when one is given.
        m_alertBuilder.setCancelable(false);

        m_alertBuilder.setPositiveButton(p_context.getString(R.string.dialog_ok_button), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // A null listener is allowed; the dialog still closes on OK.
                if (pSimpleDialogListener != null)
                {
                    pSimpleDialogListener.onPositiveButtonClicked(pRequestCode);
                }
            }
        });

        AlertDialog m_alertDialog = m_alertBuilder.create();
        m_alertDialog.show();
        TextView textView = (TextView) m_alertDialog.findViewById(android.R.id.message);
        CommonUtil.applyGujaratiFontForValue(textView,p_context);
    }

    /**
     * Method to show Yes No alert dialog
     * 
     * @param p_context
     *            Context of activity from where it is called
     * @param p_message
     *            Message to be shown in dialog
     */

    public static void showYesNoDialog(final ISimpleDialogListener pSimpleDialogListener, Context p_context, String p_message, boolean p_isTitle, final int p_action)
    {
        // With a null context nothing is shown and no listener method is ever called.
        if (p_context != null)
        {

            // Any failure while building or showing is logged and swallowed; the caller is not
            // told.
            try
            {
                AlertDialog.Builder m_alertBuilder = new AlertDialog.Builder(p_context);

                m_alertBuilder.setMessage(p_message);
                // The app name is used as title only when p_isTitle is true.
                if (p_isTitle == true)
                {
                    m_alertBuilder.setTitle(R.string.app_name);
                }

                m_alertBuilder.setCancelable(false);

                m_alertBuilder.setPositiveButton(p_context.getString(R.string.dialog_yes_button), new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (pSimpleDialogListener != null)
                        {
                            pSimpleDialogListener.onPositiveButtonClicked(p_action);
                        }
                    }
                });

                m_alertBuilder.setNegativeButton(p_context.getString(R.string.dialog_no_button), new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (pSimpleDialogListener != null)
                        {
                            pSimpleDialogListener.onNegativeButtonClicked(p_action);
                        }
                    }
                });

                AlertDialog m_alertDialog = m_alertBuilder.create();
                m_alertDialog.show();
                TextView textView = (TextView) m_alertDialog.findViewById(android.R.id.message);
                // In the framework layout button1 is the positive button and button2 the negative
                // one.
                TextView positiveButton = (TextView) m_alertDialog.findViewById(android.R.id.button1);
                TextView negativeButton = (TextView) m_alertDialog.findViewById(android.R.id.button2);
                CommonUtil.applyGujaratiFontForValue(textView, p_context);
                CommonUtil.applyGujaratiFontForValue(negativeButton, p_context);
                CommonUtil.applyGujaratiFontForValue(positiveButton, p_context);
            }
            catch (Throwable p_e)
            {
                CustomLogHandler.printErrorlog(p_e);
            }
        }
    }
    
    /**
     * Unlike showYesNoDialog there is no null check or try block, so the listener and context must
     * both be non-null.
     */
    public static void showYesNoLogoutDialog(final ISimpleDialogListener p_listener, Context p_context, String p_title, String p_message, final int p_requestCode)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(p_context).create();
        alertDialog.setTitle(p_title);
        alertDialog.setMessage(p_message);

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, p_context.getString(R.string.dialog_no_button), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                p_listener.onNegativeButtonClicked(p_requestCode);
            }
        });
        // The third button is the logout choice and reports through onNeutralButtonClicked.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, p_context.getString(R.string.dialog_logout_button), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                p_listener.onNeutralButtonClicked(p_requestCode);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, p_context.getString(R.string.dialog_yes_button), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                p_listener.onPositiveButtonClicked(p_requestCode);
            }
        });


        // This dialog keeps the default cancelable setting, so back press closes it without
        // calling any listener method.
        alertDialog.show();
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        TextView positiveButton = (TextView) alertDialog.findViewById(android.R.id.button1);
        // button2 is the negative button and button3 the neutral logout button.
        TextView button2 = (TextView) alertDialog.findViewById(android.R.id.button2);
        TextView button3 = (TextView) alertDialog.findViewById(android.R.id.button3);
        CommonUtil.applyGujaratiFontForValue(textView, p_context);
        CommonUtil.applyGujaratiFontForValue(positiveButton, p_context);
        CommonUtil.applyGujaratiFontForValue(button2, p_context);
        CommonUtil.applyGujaratiFontForValue(button3, p_context);

    }

    /**
     * Method to dismiss the progress dialog
     */
    public static void dismissProgressDialog()
    {

        // Does nothing if no progress dialog was ever shown or it is already closed.
        if (m_progressDialog != null && m_progressDialog.isShowing())
        {
            m_progressDialog.dismiss();
        }
    }
}
