/*
 * Describes a request for a page of messages: a start and end date kept as raw strings, an
 * optional message type, the page wanted and a page-count value. The base state is passed to
 * BaseInput. Nothing parses the dates or checks that the page lies in range; values are stored as
 * given and echoed by toString.
 */
package com.obledor.android.core.model.input.messages;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class MessagesListInput extends BaseInput {

    /**
     * The two date bounds are plain Strings, so their format is whatever the caller supplies. No
     * check makes sure the start comes before the end.
     */
    private String requestStartDate;
    private String requestEndDate;
    private Integer messageType;
    private Integer currentPage;
    private Integer numberOfPages;

    /**
     * The last three arguments are all Integer, so swapping messageType, currentPage and
     * numberOfPages still compiles; match the declared order.
     */
    public MessagesListInput(Integer clientId, List<ExtendedPropertie> extendedProperties, String requestStartDate, String requestEndDate, Integer messageType, Integer currentPage, Integer numberOfPages) {
        super(clientId, extendedProperties);
        this.requestStartDate = requestStartDate;
        this.requestEndDate = requestEndDate;
        this.messageType = messageType;
        this.currentPage = currentPage;
        this.numberOfPages = numberOfPages;
    }

    public MessagesListInput(Integer clientId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, String requestStartDate, String requestEndDate, Integer messageType, Integer currentPage, Integer numberOfPages) {
        super(clientId, extendedProperties, headers);
        this.requestStartDate = requestStartDate;
        this.requestEndDate = requestEndDate;
        this.messageType = messageType;
        this.currentPage = currentPage;
        this.numberOfPages = numberOfPages;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public Integer getNumberOfPages() {
        return numberOfPages;
    }

    public String getRequestEndDate() {
        return requestEndDate;
    }

    public String getRequestStartDate() {
        return requestStartDate;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setNumberOfPages(Integer numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public void setRequestEndDate(String requestEndDate) {
        this.requestEndDate = requestEndDate;
    }

    public void setRequestStartDate(String requestStartDate) {
        this.requestStartDate = requestStartDate;
    }

    @Override
    public String toString() {
        // With dates a and b, type 2, page 1 and 10 pages, this yields
        // MessagesListInput{requestStartDate='a', requestEndDate='b', messageType=2,
        // currentPage=1, numberOfPages=10}.
        return "MessagesListInput{" +
                "requestStartDate='" + requestStartDate + '\'' +
                ", requestEndDate='" + requestEndDate + '\'' +
                ", messageType=" + messageType +
                ", currentPage=" + currentPage +
                ", numberOfPages=" + numberOfPages +
                '}';
    }
}
