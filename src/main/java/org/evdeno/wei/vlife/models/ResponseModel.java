package org.evdeno.wei.vlife.models;

/**
 * The server's envelope: status (200 is success), message, data, and the paging flags of a page of data.
 */
public class ResponseModel<T> {
    /**
     * status carries the 200 success value. code is a separate field.
     */
    private int status;
    private int code;
    private String message;
    private T data;
    private String traceId;
    private boolean first;
    private boolean last;
    private int totalPages;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isLast() {
        return last;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /** Takes the paging flags of the envelope this answer was read from. */
    public void setPaging(ResponseModel<?> from) {
        // Copies only first, last and totalPages. Status, message and data stay as they are.
        first = from.first;
        last = from.last;
        totalPages = from.totalPages;
    }
}
