package com.zalnodex.giftcodefree.models.toro;

import F5.Exposed;
import F5.SerialName;

/**
 * error, query and response are independent, and any of them may be null. Nothing here prevents
 * error and response from both being set.
 */
public class Toro {
    @SerialName("error")
    @Exposed
    private String error;
    @SerialName("query")
    @Exposed
    private Query query;
    @SerialName("response")
    @Exposed
    private Response response;

    public String getError() {
        return this.error;
    }

    public Query getQuery() {
        return this.query;
    }

    public Response getResponse() {
        return this.response;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
