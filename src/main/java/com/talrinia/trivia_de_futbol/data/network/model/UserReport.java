package com.talrinia.trivia_de_futbol.data.network.model;

import java.util.Map;

/**
 * A report on one question, stored at reports/<uid>/report_<question_id>; report is the reason
 * code "1" to "4".
 */
public class UserReport {

    public String question_id, report;
    public Map<String, Object> timestamp;

    public UserReport(String question_id, String report, Map<String, Object> timestamp) {
        this.question_id = question_id;
        this.report = report;
        this.timestamp = timestamp;
    }
}
