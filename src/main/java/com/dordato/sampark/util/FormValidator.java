/*
 * Builds the text shown when an upload form is incomplete. Each validator clears one shared static
 * message, then, for every required field that is null, empty or still shows its prompt text,
 * appends a line separator and that field's label from the string resources. If anything was
 * appended, a missing-fields heading is put in front. An empty result means the form passed, and
 * both methods share the message field, which holds only the latest result.
 */
package com.dordato.sampark.util;

import android.content.Context;

import com.dordato.sampark.R;
import com.dordato.sampark.vo.UploadVo;

public class FormValidator {

    /**
     * Reset to an empty string at the start of each validate call, so labels from an earlier call
     * never carry into the next result.
     */
    private static String m_missingMessage = "";

    public static String validateRECForm(UploadVo p_uploadVo, Context p_context) {

        m_missingMessage = "";
        // Any nonzero notRelatedToMe value skips every check, so the method returns an empty
        // string and the form counts as complete.
        if(p_uploadVo.getNotRelatedToMe() == 0) {
            
            // Only null or zero length counts as missing here; a value made only of spaces has
            // length above zero and passes.
            if (p_uploadVo.getVerificationReport() == null || (p_uploadVo.getVerificationReport() != null && p_uploadVo.getVerificationReport().length() <= 0)) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_verification_report);
            }
            // The dropdown's prompt text, compared ignoring case, counts as no choice made, the
            // same as null or empty.
            if (p_uploadVo.getReliefStatus() == null || (p_uploadVo.getReliefStatus() != null && (p_uploadVo.getReliefStatus().equalsIgnoreCase(p_context.getString(R.string.please_select))) || (p_uploadVo.getReliefStatus() != null && p_uploadVo.getReliefStatus().length() <= 0))) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_relief_status);
            }
            if (p_uploadVo.getVerificationDocumentPaths() == null || (p_uploadVo.getVerificationDocumentPaths() != null && p_uploadVo.getVerificationDocumentPaths().length() <= 0)) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_verification_document);
            }

            // A date still equal to the select-date prompt counts as missing, as does null or
            // empty.
            if (p_uploadVo.getDate() == null || (p_uploadVo.getDate() != null && p_uploadVo.getDate().equalsIgnoreCase(p_context.getString(R.string.select_date)) || (p_uploadVo.getDate() != null && p_uploadVo.getDate().length() <= 0))) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_date_and_time_stamp);
            }
            // Time adds the same date-and-time label as date, so if both are missing that label
            // appears twice in the message.
            if (p_uploadVo.getTime() == null || (p_uploadVo.getTime() != null && p_uploadVo.getTime().equalsIgnoreCase(p_context.getString(R.string.select_time)) || (p_uploadVo.getTime() != null && p_uploadVo.getTime().length() <= 0))) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_date_and_time_stamp);
            }
            if (p_uploadVo.getSignaturePath() == null || (p_uploadVo.getSignaturePath() != null && p_uploadVo.getSignaturePath().length() <= 0)) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_signature_of_complainant);
            }
        }
        // The heading is added only when at least one label was appended. Example: with only the
        // signature missing, the result is the heading, a separator, then a second separator and
        // the signature label, because every label carries its own leading separator.
        if (m_missingMessage != null && m_missingMessage.length() > 0) {
            m_missingMessage = p_context.getString(R.string.missing_fields) + p_context.getString(R.string.line_separator) + m_missingMessage;
        }
        return m_missingMessage;
    }    
    
    public static String validateRJCForm(UploadVo p_uploadVo, Context p_context) {

        m_missingMessage = "";
        if(p_uploadVo.getNotRelatedToMe() == 0) {
            // Rejection and reason dropdowns take the place of the verification report and relief
            // status checked in the other form; the document, date, time and signature checks
            // match it.
            if (p_uploadVo.getRejection() == null || (p_uploadVo.getRejection() != null && p_uploadVo.getRejection().equalsIgnoreCase(p_context.getString(R.string.please_select))) || (p_uploadVo.getRejection() != null && p_uploadVo.getRejection().length() <= 0)) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_was_rejection_justified);
            }
            if (p_uploadVo.getReasonForRejection() == null || (p_uploadVo.getReasonForRejection() != null && p_uploadVo.getReasonForRejection().equalsIgnoreCase(p_context.getString(R.string.please_select))) || (p_uploadVo.getReasonForRejection() != null && p_uploadVo.getReasonForRejection().length() <= 0)) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_reasons_of_rejections);
            }
            if (p_uploadVo.getVerificationDocumentPaths() == null || (p_uploadVo.getVerificationDocumentPaths() != null && p_uploadVo.getVerificationDocumentPaths().length() <= 0)) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_verification_document);
            }
            if (p_uploadVo.getDate() == null || (p_uploadVo.getDate() != null && p_uploadVo.getDate().equalsIgnoreCase(p_context.getString(R.string.select_date)) || (p_uploadVo.getDate() != null && p_uploadVo.getDate().length() <= 0))) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_date_and_time_stamp);
            }
            if (p_uploadVo.getTime() == null || (p_uploadVo.getTime() != null && p_uploadVo.getTime().equalsIgnoreCase(p_context.getString(R.string.select_time)) || (p_uploadVo.getTime() != null && p_uploadVo.getTime().length() <= 0))) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_date_and_time_stamp);
            }
            if (p_uploadVo.getSignaturePath() == null || (p_uploadVo.getSignaturePath() != null && p_uploadVo.getSignaturePath().length() <= 0)) {
                m_missingMessage = m_missingMessage + p_context.getString(R.string.line_separator) + p_context.getString(R.string.lbl_signature_of_complainant);
            }
        }
        // As in the other validator, an empty message means valid and is returned without a
        // heading.
        if (m_missingMessage != null && m_missingMessage.length() > 0) {
            m_missingMessage = p_context.getString(R.string.missing_fields) + p_context.getString(R.string.line_separator) + m_missingMessage;
        }
        return m_missingMessage;
    }    
}
