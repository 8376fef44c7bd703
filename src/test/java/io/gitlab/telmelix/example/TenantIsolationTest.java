/*
 * Shared tests that each subclass runs against its own application. Rows saved under one TenantId
 * must stay invisible to another tenant and to work outside a request. A failed request must not
 * leave its tenant on the thread. A request without the header must get 400.
 */
package io.gitlab.telmelix.example;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Runs against each application that uses the library: see the subclasses.
 */
@ExtendWith(OutputCaptureExtension.class)
@AutoConfigureMockMvc
abstract class TenantIsolationTest {
    @Autowired
    TestRestTemplate restTemplate;
    @Autowired
    ItemRepository itemRepository;
    @Autowired
    MockMvc mockMvc;

    @Test
    void eachTenantSeesOnlyItsOwnRows(CapturedOutput output) {
        // The nanoTime suffix keeps names unique, so rows that earlier runs left in the same
        // schemas cannot satisfy the checks.
        String acmeItem = "acme-" + System.nanoTime();
        String betaItem = "beta-" + System.nanoTime();
        exchange("acme", HttpMethod.POST, "/items?name=" + acmeItem);
        exchange("beta", HttpMethod.POST, "/items?name=" + betaItem);

        // Checks the raw JSON text of the response, which needs no mapping of Item.
        assertThat(exchange("acme", HttpMethod.GET, "/items").getBody()).contains(acmeItem).doesNotContain(betaItem);
        assertThat(exchange("beta", HttpMethod.GET, "/items").getBody()).contains(betaItem).doesNotContain(acmeItem);
        // Work outside a request uses the public schema.
        assertThat(itemRepository.findAll()).noneMatch(item -> item.name.equals(acmeItem) || item.name.equals(betaItem));
        // Fails on errors that were only logged, even when every response still came back 200.
        assertThat(output).doesNotContain("threw exception");
    }

    @Test
    void failedRequestLeavesNoTenantOnItsThread() throws Exception {
        String acmeItem = "acme-" + System.nanoTime();
        exchange("acme", HttpMethod.POST, "/items?name=" + acmeItem);
        // Served on this thread; the handler fails on the missing name.
        mockMvc.perform(post("/items").header("TenantId", "acme")).andExpect(status().isBadRequest());

        // MockMvc ran the request on this thread. Had the filter left acme set here, this findAll
        // would read acme's schema and find the item.
        assertThat(itemRepository.findAll()).noneMatch(item -> item.name.equals(acmeItem));
    }

    @Test
    void requestWithoutTenantIdIsRejected() {
        // Sent without the header, so the filter answers before any handler runs.
        ResponseEntity<String> response = restTemplate.getForEntity("/items", String.class);

        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(response.getBody()).isEqualTo("TenantId not present in the Request Header");
    }

    /**
     * Adds the TenantId header and asserts 200, so a failed save or list stops the test at once.
     */
    private ResponseEntity<String> exchange(String tenantId, HttpMethod method, String url) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("TenantId", tenantId);
        // The entity carries only headers, with no body; the item's name travels as a query
        // parameter.
        ResponseEntity<String> response = restTemplate.exchange(url, method, new HttpEntity<>(headers), String.class);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        return response;
    }
}
