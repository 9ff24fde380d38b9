// Called by PrivacyActivity once a policy page has loaded.
function setCompany(name) {
  document.querySelectorAll('.company').forEach(function (e) { e.textContent = name; });
}
function textModify(name) {
  document.querySelectorAll('.app').forEach(function (e) { e.textContent = name; });
}
